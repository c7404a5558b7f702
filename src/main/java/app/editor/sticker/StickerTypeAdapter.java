/*
 * Backs the row of eight sticker-pack tabs. Tab 0 is built in, while tabs 1 to 7 come from a zip
 * in remoteZipUrls. Each bind shows a pack as installed, downloading or downloadable, based on a
 * default SharedPreferences string keyed by the pack name and an in-memory flag per pack. Taps go
 * to a StickerTabClickListener created on each bind. The download callbacks and reset listeners
 * here reach the context, host, sticker directory and flags through the static accessors, and they
 * rewrite selectedIndex and stickerPath when a download ends or is cancelled.
 */
package app.editor.sticker;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import app.crop.StickerFragment;

import base.util.ScreenUtils;

import com.base.common.loading.RotateLoading;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.analytics.AnalyticsHelper;

import java.io.File;

public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public StickerFragment host;

    /**
     * Starts at the bundled watermark pack. A finished download replaces it with the absolute path
     * of the unpacked folder.
     */
    public String stickerPath = defaultPaths[0];
    /**
     * Tab 0, the built-in pack, is highlighted at start.
     */
    public int selectedIndex = 0;
    /**
     * Eight icons, so tabs run from 0 to 7. remoteZipUrls and the switch in onBindViewHolder
     * follow the same order.
     */
    public int[] tabIcons = {
            DrawableRes.ic_tab_watermark, DrawableRes.ic_tab_wave, DrawableRes.ic_tab_emojis, DrawableRes.ic_tab_face,
            DrawableRes.ic_tab_glass, DrawableRes.ic_tab_heart, DrawableRes.ic_tab_shines, DrawableRes.ic_tab_stars
    };

    /**
     * Produced once per adapter by ScreenUtils.decryptString. Each pack URL below is this root
     * followed by the zip file name.
     */
    public final String remoteRoot = ScreenUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNPHDtb2rSVJ1k1eG1Eqrromf9i6KMZpyQ");
    /**
     * Indexed like tabIcons. Slot 0 holds the text "null", and tab 0's bind never offers a
     * download.
     */
    public String[] remoteZipUrls = {
            "null",
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot, "wave.zip"),
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot, "emojis.zip"),
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot,"face.zip"),
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot,"glass.zip"),
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot,"heart.zip"),
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot,"shines.zip"),
            AnalyticsHelper.buildString(new StringBuilder(), remoteRoot,"stars.zip")
    };

    /**
     * One flag per downloadable tab, true while its zip is being fetched. The flags live only in
     * memory, so a new adapter starts with all of them false.
     */
    public boolean waveDownloading;
    public boolean emojiDownloading;
    public boolean faceDownloading;
    public boolean glassDownloading;
    public boolean heartDownloading;
    public boolean shinesDownloading;
    public boolean starsDownloading;

    /**
     * File object for stickerDir. onBindViewHolder checks whether it still exists.
     */
    public File stickerDirFile;
    public final String stickerDir;

    /**
     * The only entry is the asset folder of the built-in pack, which seeds stickerPath.
     */
    public static final String defaultPaths[] = {
            "stickers/watermark",
    };

    /**
     * The context comes from fragment.getContext(), with fragment.getActivity() as the fallback. If both are null,
     * getFilesDir throws in this constructor.
     */
    public StickerTypeAdapter(StickerFragment fragment) {
        host = fragment;
        // getActivity() is tried first, and getContext() is used only when that returns null.
        context = fragment.getActivity();
        if(context == null){
            context = fragment.getContext();
        }
        // Builds <filesDir>/PhotoEditor/Sticker, the directory the download callbacks unzip packs
        // into.
        stickerDir = AnalyticsHelper.buildString(new StringBuilder()
                        .append(context.getFilesDir())
                        .append(File.separator)
                        .append("PhotoEditor")
                ,File.separator
                ,"Sticker");
        stickerDirFile = new File(stickerDir);
        // Creates the folder and any missing parent folders.
        if(stickerDirFile != null && !stickerDirFile.exists()){
            stickerDirFile.mkdirs();
        }
    }

    /**
     * These static accessors are used by the download callbacks and reset listeners in this
     * package.
     */
    public static StickerFragment getHost(StickerTypeAdapter adapter) {
        return adapter.host;
    }

    public static Context getContext(StickerTypeAdapter adapter) {
        return adapter.context;
    }

    public static String getStickerDir(StickerTypeAdapter adapter) {
        return adapter.stickerDir;
    }

    /**
     * Each setter stores the flag and returns the same value. Only a later bind reads the flag, so
     * the callers redraw the tab afterwards.
     */
    public static boolean setGlassDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.glassDownloading = downloading;
        return downloading;
    }

    public static boolean setHeartDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.heartDownloading = downloading;
        return downloading;
    }

    public static boolean setShinesDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.shinesDownloading = downloading;
        return downloading;
    }

    public static boolean setStarsDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.starsDownloading = downloading;
        return downloading;
    }

    public static boolean setWaveDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.waveDownloading = downloading;
        return downloading;
    }

    public static boolean setEmojiDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.emojiDownloading = downloading;
        return downloading;
    }

    public static boolean setFaceDownloading(StickerTypeAdapter adapter, boolean downloading) {
        adapter.faceDownloading = downloading;
        return downloading;
    }

    @Override
    public int getItemCount() {
        // The item count follows tabIcons, so every tab position also indexes remoteZipUrls and
        // picks a case in the switch below.
        return tabIcons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.view_sticker_type_item, parent, false);
        StickerTypeHolder viewHolder = new StickerTypeHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerTypeHolder viewHolder = (StickerTypeHolder) holder;
        viewHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        try {
            // The tab icon is a drawable resource id loaded through Glide. Any exception from the
            // load is swallowed, and binding continues.
            DrawableTypeRequest request = Glide.with(host.getActivity()).load(Integer.valueOf(tabIcons[position]));
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.placeholder(DrawableRes.sticker_place_holder_icon);
            request.into(viewHolder.iconView);
        } catch (Exception ignored) {
        }
        // Background resource 0 removes a highlight left on a recycled tab view.
        if (selectedIndex == position) {
            viewHolder.itemLayout.setBackgroundResource(DrawableRes.shape_filter_item_bg_sticker);
        } else {
            viewHolder.itemLayout.setBackgroundResource(0);
        }

        // While the sticker directory is missing, every bind of every tab hides the spinner and
        // logs one analytics event per downloadable pack. The switch below then sets the spinner
        // again.
        if (stickerDirFile != null && !stickerDirFile.exists()) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.progressBar.stop();

            AnalyticsHelper.logEvent(context, "wave", null);
            AnalyticsHelper.logEvent(context, "emoji", null);
            AnalyticsHelper.logEvent(context, "face", null);
            AnalyticsHelper.logEvent(context, "glass", null);
            AnalyticsHelper.logEvent(context, "heart", null);
            AnalyticsHelper.logEvent(context, "shines", null);
            AnalyticsHelper.logEvent(context, "stars", null);
        }

        // Each downloadable case reads its own preference key. A stored path means the pack is
        // installed, so the spinner and download icon are hidden. With no path the download icon
        // shows, and the spinner runs only while that pack's flag is true.
        switch (position) {
            case 0:
                // The built-in tab never shows a spinner or a download icon.
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.progressBar.stop();
                viewHolder.downloadIcon.setVisibility(View.GONE);
                break;
            case 1:
                // For example, with no "wave" path and waveDownloading true, both the running
                // spinner and the download icon show. Once a path is stored, both disappear.
                String wavePath = PreferenceManager.getDefaultSharedPreferences(context).getString("wave", null);
                if (wavePath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (waveDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // The preference key is "emoji", while the remote file is emojis.zip.
                String emojiPath = PreferenceManager.getDefaultSharedPreferences(context).getString("emoji", null);
                if (emojiPath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (emojiDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                String facePath = PreferenceManager.getDefaultSharedPreferences(context).getString("face", null);
                if (facePath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (faceDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                String glassPath = PreferenceManager.getDefaultSharedPreferences(context).getString("glass", null);
                if (glassPath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (glassDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // HeartResetClickListener writes null under this key, which brings the download
                // icon back on the next bind.
                String heartPath = PreferenceManager.getDefaultSharedPreferences(context).getString("heart", null);
                if (heartPath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (heartDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                // StickerDownloadCallback stores the zip path under this key after a successful
                // unzip and clears it on failure.
                String shinePath = PreferenceManager.getDefaultSharedPreferences(context).getString("shines", null);
                if (shinePath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (shinesDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                String starPath = PreferenceManager.getDefaultSharedPreferences(context).getString("stars", null);
                if (starPath != null) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressBar.stop();
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (starsDownloading) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.start();
                    } else {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.progressBar.stop();
                    }
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
        // A new listener on each bind carries the current position and holder, so it acts on the
        // row this view now shows.
        viewHolder.iconView.setOnClickListener(new StickerTabClickListener(this, position, viewHolder));
    }

    /**
     * Holds the tab cell's views. itemLayout shows the selection background, iconView takes taps,
     * and downloadIcon and progressBar show the pack's state.
     */
    public class StickerTypeHolder extends RecyclerView.ViewHolder {
        public FrameLayout itemLayout;
        public ImageView iconView;
        public ImageView downloadIcon;
        public RotateLoading progressBar;
        public StickerTypeHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.sticker_item_layout);
            iconView = itemView.findViewById(R.id.icon);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
