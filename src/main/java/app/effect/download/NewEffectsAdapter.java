/*
 * Lists the downloadable online effects in a RecyclerView and runs the download dialog for one of
 * them. The row count comes from ResourceCache.newCount, and the three URL and name lists are
 * filled from outside, indexed by position. Each bind checks the effect's folder under
 * downloadDir, saves the result as the scene name's preference, then reads it back to choose the
 * loading, download-icon and badge views. Taps go to GlassesItemClickListener, which can call
 * startDownload. startDownload shows a dialog and starts an OkGo request tagged with the position,
 * and NewEffectsDownloadCallback handles its progress and result.
 */
package app.effect.download;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
import app.camera.listener.EventLogger;
import app.analytics.AnalyticsHelper;
import app.util.ResourceCache;

import java.io.File;
import java.util.ArrayList;

public class NewEffectsAdapter extends RecyclerView.Adapter<NewEffectsAdapter.SceneViewHolder> {

    /**
     * Position of the highlighted row, or -1 when none is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * The three lists are read by position and used only when their size matches what each method
     * checks, so a partly filled list falls back to the placeholder image and skips the state
     * views.
     */
    public ArrayList<String> downloadUrls = new ArrayList<>();
    public ArrayList<String> previewUrls = new ArrayList<>();
    public ArrayList<String> sceneNames = new ArrayList<>();
    public Context context;
    /**
     * Parent folder in which a downloaded effect's folder, named after its scene, is looked for.
     */
    public File downloadDir;
    /**
     * Holds the most recently built download dialog; resetDownloads and the dialog's listeners
     * dismiss it through this field, so a new startDownload replaces the reference.
     */
    public Dialog dialog;
    public SceneChangeListener effectChangeListener;

    public NewEffectsAdapter(Context context) {
        this.context = context;
        downloadDir = new File(StoragePaths.buildOnlineEffectPath());
    }

    @Override
    public void onBindViewHolder(@NonNull SceneViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Falls back to the application instance when the adapter has no context, so the Glide and
        // preference calls below always get one.
        if (context == null) {
            context = CameraApplication.instance;
        }
        // One-based id used for the "new_red_point_" key and passed to the click listener; for
        // example, position 0 gives sceneId 1.
        final int sceneId = position + 1;
        if (previewUrls.size() == ResourceCache.newCount) {
            String imageUrl = previewUrls.get(position);
            DrawableTypeRequest<String> request = Glide.with(context).load(imageUrl);
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.placeholder(R.drawable.focus_ring);
            request.error(R.drawable.focus_ring);
            // Loads a copy at 20% size first, so a small preview appears before the full image.
            request.thumbnail(0.2f);
            request.into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(R.drawable.focus_ring);
        }
        if (position == selectedIndex) {
            holder.selectionFrame.setBackgroundResource(R.drawable.item_selected_border);
        } else {
            // Resource 0 removes the border, which a recycled view may still carry from an earlier
            // selected row.
            holder.selectionFrame.setBackgroundResource(0);
        }
        if (sceneNames.size() == ResourceCache.newCount) {
            String sceneName = sceneNames.get(position);
            File file = new File(downloadDir + File.separator + sceneName);
            // Sync the stored download state with what is actually on disk
            if (file.exists() && file.isDirectory()){
                AnalyticsHelper.putPreference(context, sceneName, "downloaded");
            } else {
                AnalyticsHelper.putPreference(context, sceneName, null);
            }
            String downloadState = PreferenceManager.getDefaultSharedPreferences(context).getString(sceneName, null);
            if (downloadState != null) {
                // Any other stored value leaves the indicator, icon and badge as the recycled view
                // had them.
                switch (downloadState){
                    case "downloaded":
                        holder.loadingIndicator.setVisibility(View.GONE);
                        holder.loadingIndicator.stop();
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.newBadge.setVisibility(View.GONE);
                        break;
                    case "downloading":
                        holder.loadingIndicator.setVisibility(View.VISIBLE);
                        holder.loadingIndicator.start();
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.newBadge.setVisibility(View.GONE);
                }

            } else {
                holder.loadingIndicator.setVisibility(View.GONE);
                holder.loadingIndicator.stop();
                holder.downloadIcon.setVisibility(View.VISIBLE);
                // The badge is decided only for the first newRedPointCount positions and is hidden
                // once "new_red_point_<sceneId>" is "clear". Later positions hide the badge.
                if (ResourceCache.newRedPointCount != 0 && position < ResourceCache.newRedPointCount){
                    String red_point_click = PreferenceManager.getDefaultSharedPreferences(context).getString("new_red_point_" + sceneId, "");
                    if (red_point_click.equals("clear")){
                        holder.newBadge.setVisibility(View.GONE);
                    }else {
                        holder.newBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.newBadge.setVisibility(View.GONE);
                }
            }
        }

        // A new listener is made on each bind, so it always carries this bind's position, holder
        // and sceneId.
        holder.itemContainer.setOnClickListener(new GlassesItemClickListener(this, position, holder, sceneId));
    }

    /**
     * Run this before the list is cleared or rebuilt: it cancels unfinished requests by their
     * position tag, closes any open download dialog and redraws every row.
     */
    public void resetDownloads() {
        int sceneCount = ResourceCache.newCount;
        if (sceneNames.size() == sceneCount) {
            // Cancel unfinished downloads and clear their stored state
            for (int i = 0; i < sceneCount; i++) {
                String sceneName = sceneNames.get(i);
                String downloadState = PreferenceManager.getDefaultSharedPreferences(context).getString(sceneName, null);
                // Both a missing state and "downloading" are cleared and cancelled; only
                // "downloaded" entries are left as they are.
                if (downloadState == null) {
                    AnalyticsHelper.putPreference(context, sceneName, null);
                    // The tag is the boxed index, the same value startDownload passes to
                    // tag(position), so this cancels the request for that row.
                    OkGo.getInstance().cancelTag(Integer.valueOf(i));
                } else if (downloadState.equals("downloading")) {
                    AnalyticsHelper.putPreference(context, sceneName, null);
                    OkGo.getInstance().cancelTag(Integer.valueOf(i));
                }
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Rebinding every row with -1 removes the highlight border from the row that had it.
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(SceneChangeListener listener) {
        effectChangeListener = listener;
    }


    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_effect_download, parent, false);
            SceneViewHolder holder = new SceneViewHolder(itemView);

            // The holder's fields are set here rather than in its constructor, so every holder
            // this adapter binds has them filled.
            holder.thumbnail = (ImageView) itemView.findViewById(R.id.effect_thumb_image);
            holder.itemContainer = (FrameLayout) itemView.findViewById(R.id.effect_root);
            holder.selectionFrame = (FrameLayout) itemView.findViewById(R.id.effect_img_panel);
            holder.downloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);
            holder.loadingIndicator = (RotateLoading) itemView.findViewById(R.id.progress_bar);
            TextView title = (TextView) itemView.findViewById(R.id.download_progress);

            holder.newBadge = itemView.findViewById(R.id.red_point);
            ImageView setIcon = (ImageView) itemView.findViewById(R.id.prime_video);



        return holder;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the lists, so rows can exist before the lists are filled;
        // they bind with placeholders until the sizes match.
        return ResourceCache.newCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    public final void startDownload(final SceneViewHolder holder, final int position, final String sceneName) {
        // Start time that the download callback uses to measure how long the download took.
        final long start = System.currentTimeMillis();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogLayout = View.inflate(context, R.layout.dialog_effect_download, null);

        final ImageView previewImage = (ImageView) dialogLayout.findViewById(R.id.logo);
        ImageView cancelButton = (ImageView) dialogLayout.findViewById(R.id.close);
        TextView progressText = (TextView) dialogLayout.findViewById(R.id.content);
        final NumberProgressBar progressBar = (NumberProgressBar) dialogLayout
                .findViewById(R.id.number_bar);

        builder.setView(dialogLayout);
        // The dialog ignores back presses and outside taps, so it closes only through the cancel
        // button or the download callback.
        builder.setCancelable(false);
        dialog = builder.create();

        if (previewUrls.size() == ResourceCache.newCount) {
            String previewUrl = previewUrls.get(position);
            DrawableTypeRequest<String> request = Glide.with(context).load(previewUrl);
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.placeholder(R.drawable.focus_ring);
            request.error(R.drawable.focus_ring);
            request.thumbnail(0.2f);
            request.into(previewImage);
        } else {
            previewImage.setImageResource(R.drawable.focus_ring);
        }
        String downloadUrl ;
        // A request starts only if the list has an entry at this position; otherwise the dialog is
        // shown with no download behind it.
        if (downloadUrls.size() > 0 && downloadUrls.size() > position) {
            String url = downloadUrls.get(position);
             // The stored URL goes through EventLogger.decryptString before it is requested.
             downloadUrl = EventLogger.decryptString(url);
            // The request tag is the position, the value that resetDownloads and the cancel
            // listener use with cancelTag; the zip, named after the scene plus ".zip", is saved in
            // a fixed subfolder of the public Downloads directory.
            new GetRequest<File>(downloadUrl).tag(position)
                    .execute(new NewEffectsDownloadCallback(this, AnalyticsHelper.appendAndBuild(new StringBuilder()
                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .getAbsolutePath()), File.separator, "ones10camera"),
                            AnalyticsHelper.concat(sceneName, ".zip"), holder, sceneName, position, progressBar, progressText, start));
        }
        cancelButton.setOnClickListener(new CancelDownloadListener(this, position, holder, sceneName));
        dialog.setOnDismissListener(new NewEffectsDismissListener(this));
        // Exceptions from show are caught and printed instead of reaching the caller, who has
        // already started the download.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the context is null or there is no active network; otherwise it returns
     * whether the active network reports itself available.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Receives the effect that was picked from the list.
     */
    public interface SceneChangeListener {
        void onEffectSelected(app.camera.effect.EffectRegistry.EffectInfo info);
    }

    /**
     * Holds the views of one row; its fields stay null until onCreateViewHolder sets them.
     */
    class SceneViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout itemContainer;
        public FrameLayout selectionFrame;
        public ImageView downloadIcon;
        public RotateLoading loadingIndicator;
        public View newBadge;

        public SceneViewHolder(View itemView) {
            super(itemView);
        }
    }

}
