/*
 * Shows the "summer" online sticker list, loading each thumbnail with Glide from one of two
 * encrypted base URLs picked by ResourceCache.usePrimaryServer. Each bind rebuilds the download
 * state from whether the item's unzipped folder exists under cacheDir, and taps go to
 * SceneItemClickListener. showDownloadDialog opens a dialog, starts the row's OkGo download and
 * wires the close and dismiss listeners. resetDownloads cancels unfinished downloads and clears
 * their states. Keys, thumbnail URLs and files use 1-based numbers (curPos = position + 1), while
 * selectedIndex, urls and request tags use 0-based rows.
 */
package app.effect.download;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.base.common.loading.RotateLoading;
import com.camera.function.main.ui.CameraApplication;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import camera.editor.artist.cam.R;

import app.camera.effect.StoragePaths;
import app.camera.listener.CommonUtils;
import app.analytics.AnalyticsHelper;
import app.util.ResourceCache;

import java.io.File;
import java.util.ArrayList;

public class SummerStickerAdapter extends RecyclerView.Adapter<SummerStickerAdapter.SummerViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * Holds the most recent dialog from showDownloadDialog so that resetDownloads can dismiss it.
     */
    public Dialog dialog;
    public WorldEffectListener listener;
    /**
     * Starts empty and holds encrypted download URLs indexed by 0-based row; until it has an entry
     * for a row, showDownloadDialog starts no request for that row.
     */
    public ArrayList<String> urls;

    public Context context;
    public File cacheDir;

    public SummerStickerAdapter(Context ctx) {
        urls = new ArrayList();
        context = ctx;
        // The root folder where each sticker is unzipped into a folder named "summer_" plus its
        // 1-based number.
        cacheDir = new File(StoragePaths.buildOnlineEffectPath());
    }

    @Override
    public SummerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493071, parent, false);
        SummerViewHolder holder = new SummerViewHolder(view);
        holder.thumbnail = view.findViewById(R.id.effect_thumb_image);
        holder.container = view.findViewById(R.id.effect_root);
        holder.selectedFrame = view.findViewById(R.id.effect_img_panel);
        holder.downloadIcon = view.findViewById(R.id.download_icon);
        holder.loadingView = view.findViewById(R.id.progress_bar);
        TextView title = view.findViewById(R.id.download_progress);
        holder.redDot = view.findViewById(R.id.red_point);
        ImageView proBadge = view.findViewById(R.id.prime_video);
        return holder;
    }

    @Override
    public void onBindViewHolder(SummerViewHolder holder, final int position) {
        // Falls back to the application instance if no context was given.
        if (context == null) context = CameraApplication.instance;
        // For example, row 0 becomes curPos 1, which maps to key "summer_1", folder "summer_1" and
        // thumbnail "1.png".
        final int curPos = position + 1;
        if (ResourceCache.usePrimaryServer) {
            DrawableTypeRequest request = Glide.with(context).load(CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzH1qAJhykM6Riym5aEEdVmwILQh3BTOrMYRTBAPfs1op") + curPos + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.placeholder(2131231481);
            request.error(2131231481);
            // Shows a copy at 20% size first, while the full image loads; the placeholder and
            // error images cover a missing network.
            request.thumbnail(0.2f);
            request.into(holder.thumbnail);
        } else {
            DrawableTypeRequest request = Glide.with(context).load(CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQPd+i7gQtlOhux4AsjoLGbKEJSUGJz2gNhUEAnCjaD0F8BGUmawTQ6X") + curPos + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.placeholder(2131231481);
            request.error(2131231481);
            request.thumbnail(0.2f);
            request.into(holder.thumbnail);
        }

        // Update selection state
        if (position == selectedIndex) {
            holder.selectedFrame.setBackgroundResource(2131230991);
        } else {
            holder.selectedFrame.setBackgroundResource(0);
        }

        //  预设loading的状态
        File effectDir = new File(cacheDir + java.io.File.separator + "summer_" + curPos);
        // Each bind rewrites the stored state from the disk: an existing folder records
        // "downloaded", and a missing one passes null.
        if (effectDir.exists() && effectDir.isDirectory()) {
            AnalyticsHelper.setDownloadState("summer_", curPos, PreferenceManager.getDefaultSharedPreferences(context).edit(), "downloaded");
        } else {
            AnalyticsHelper.setDownloadState("summer_", curPos, PreferenceManager.getDefaultSharedPreferences(context).edit(), null);
        }

        // Read back after the write above, so the branches below follow the state just derived.
        String downloadState = PreferenceManager.getDefaultSharedPreferences(context).getString("summer_" + curPos, null);

        if (downloadState != null && downloadState.equals("downloading")) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.loadingView.start();
            holder.downloadIcon.setVisibility(View.GONE);
            holder.redDot.setVisibility(View.GONE);

        } else if (downloadState != null && downloadState.equals("downloaded")) {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadingView.stop();
            holder.downloadIcon.setVisibility(View.GONE);
            holder.redDot.setVisibility(View.GONE);

        } else {
            {
                holder.loadingView.setVisibility(View.GONE);
                holder.loadingView.stop();
                holder.downloadIcon.setVisibility(View.VISIBLE);
                // Only items after the 20th can show the red dot. It stays hidden once
                // "summer_red_point_" plus the number holds "clear".
                if (curPos > 20) {
                    String red_point = PreferenceManager.getDefaultSharedPreferences(context).getString("summer_red_point_" + curPos, "");
                    if (red_point.equals("clear")) {
                        holder.redDot.setVisibility(View.GONE);
                    } else {
                        holder.redDot.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.redDot.setVisibility(View.GONE);
                }
            }
        }

        // The click listener gets both numbering forms, the 1-based curPos and the 0-based
        // position, along with the holder whose views it will change.
        holder.container.setOnClickListener(new SceneItemClickListener(this, curPos, position, holder));
    }


    public interface WorldEffectListener {
    }

    public void setOnEffectChangeListener(WorldEffectListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * Walks over all summerCount rows: a state that is null or "downloading" is cleared and that
     * row's request tag is cancelled. For example, i = 0 checks key "summer_1" and cancels tag 0.
     * Entries marked "downloaded" are left as they are.
     */
    public void resetDownloads() {
        for (int i = 0; i < ResourceCache.summerCount; i++) {
            int index = i + 1;
            String effectState = PreferenceManager.getDefaultSharedPreferences(context).getString("summer_" + index, null);

            if (effectState == null) {
                AnalyticsHelper.setDownloadState("summer_", index, PreferenceManager.getDefaultSharedPreferences(context).edit(), null);
                OkGo.getInstance().cancelTag(Integer.valueOf(i));
            } else if (effectState.equals("downloading")) {
                AnalyticsHelper.setDownloadState("summer_", index, PreferenceManager.getDefaultSharedPreferences(context).edit(), null);
                OkGo.getInstance().cancelTag(Integer.valueOf(i));
            }
        }
        // Also closes any open download dialog, then redraws so the loading spinners reflect the
        // cleared states.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        notifyDataSetChanged();
    }

    class SummerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout container;
        public FrameLayout selectedFrame;
        public ImageView downloadIcon;
        public RotateLoading loadingView;
        public View redDot;

        SummerViewHolder(final View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The row count comes from ResourceCache.summerCount, not from urls, so a row can exist
        // before its URL is known.
        return ResourceCache.summerCount;
    }

    public final void showDownloadDialog(final SummerViewHolder holder, final int position, final int curPos) {
        // Taken before the dialog is built and passed to the download callback to measure how long
        // the download takes.
        final long startTime = System.currentTimeMillis();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, 2131492956, null);
        final ImageView dialogImage = dialogView.findViewById(R.id.logo);
        final ImageView dialogClose = dialogView.findViewById(R.id.close);
        final TextView dialogText = dialogView.findViewById(R.id.content);
        final NumberProgressBar progress = dialogView.findViewById(R.id.number_bar);

        // Dialog parameters: custom view, not cancelable
        builder.setView(dialogView);
        // Not cancelable, so Back or an outside touch does not close the dialog; it closes through
        // the close button's listener or from code.
        builder.setCancelable(false);
        // Stored in the field before it is shown, so resetDownloads can dismiss it while it is
        // open.
        dialog = builder.create();

        if (ResourceCache.usePrimaryServer) {
            DrawableTypeRequest request = Glide.with(context).load(CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzH1qAJhykM6Riym5aEEdVmwILQh3BTOrMYRTBAPfs1op") + curPos + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.thumbnail(0.5f);
            request.into(dialogImage);
        } else {
            DrawableTypeRequest request = Glide.with(context).load(CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQPd+i7gQtlOhux4AsjoLGbKEJSUGJz2gNhUEAnCjaD0F8BGUmawTQ6X") + curPos + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.thumbnail(0.5f);
            request.into(dialogImage);
        }

        // A download starts only when urls has an entry for this 0-based row; otherwise the dialog
        // opens with no request behind it.
        if (urls.size() > 0 && urls.size() > position) {
            // URLs are kept encrypted and are decrypted just before the request is made.
            final String url = CommonUtils.decryptString(urls.get(position));
            // The request is tagged with the 0-based position, the same tag that resetDownloads
            // cancels for row i. The zip is saved as "summer_" plus curPos ".zip" in a folder
            // under the public Downloads directory.
            new GetRequest<File>(url).tag(position).execute(new DownloadCallback(this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + java.io.File.separator + "ones10camera", "summer_" + curPos + ".zip", holder, curPos, position, progress, dialogText, startTime));
        }
        dialogClose.setOnClickListener(new CancelClickListener(this, position, holder, curPos));
        dialog.setOnDismissListener(new EffectDismissListener(this));
        // A failure while showing the dialog is printed, not thrown.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise returns the
     * active network's isAvailable result.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
