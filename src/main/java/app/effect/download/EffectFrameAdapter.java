/*
 * Drives a RecyclerView grid of downloadable frame effects, with one cell per frame numbered from
 * 1 up to ResourceCache.frameCount. Binding loads each thumbnail through Glide from one of two
 * encoded base addresses, picked by ResourceCache.usePrimaryServer. It then sets the cell's
 * loader, download icon and red dot from a per-frame entry in default SharedPreferences, which is
 * first rewritten from whether the frame's extracted folder exists on disk. A cell click goes to
 * FrameClickListener. showDownloadDialog opens a progress dialog and starts an OkGo request tagged
 * with the adapter position; FrameDownloadCallback, FrameCancelListener and FrameDismissListener
 * then update the preferences, the progressDialog field and the selection.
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

import app.analytics.AnalyticsHelper;
import app.camera.effect.StoragePaths;
import app.camera.listener.CommonUtils;
import app.util.ResourceCache;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.base.common.loading.RotateLoading;
import com.camera.function.main.ui.CameraApplication;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import camera.editor.artist.cam.R;

import java.io.File;
import java.util.ArrayList;

public class EffectFrameAdapter extends RecyclerView.Adapter<EffectFrameAdapter.FrameViewHolder> {
    /**
     * Receives the chosen effect; the download callback casts it to EffectSelectListener, so any
     * listener set here must be one.
     */
    public OnEffectChangeListener listener;
    /**
     * Holds only the most recent download dialog; each showDownloadDialog call overwrites it, and
     * the cancel, error and success handlers dismiss whatever it holds at that moment.
     */
    public Dialog progressDialog;
    /**
     * Adapter position drawn with the highlight background; -1 means no cell is highlighted.
     */
    public int selectedPosition = -1;
    /**
     * Folder where extracted frames are looked up as frame_N subfolders, N being position + 1.
     */
    public File frameDir;
    /**
     * Encoded download addresses, indexed by adapter position and decoded only when a download
     * starts; the error and slow-download paths replace this reference with ResourceCache.frameCn
     * or frameUs.
     */
    public ArrayList<String> urls = new ArrayList<>();
    /**
     * May be null; onBindViewHolder then falls back to the application instance.
     */
    public Context context;

    /**
     * The child views are assigned in onCreateViewHolder, not in the constructor, so each field is
     * null until that method fills it.
     */
    class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout itemLayout;
        public FrameLayout selectedBackground;
        public ImageView downloadIcon;
        public RotateLoading loadingView;
        public View redDot;

        public FrameViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Has no methods; code that hands on the chosen effect casts it to a concrete listener type.
     */
    public interface OnEffectChangeListener {
    }

    public EffectFrameAdapter(Context context) {
        this.context = context;
        this.frameDir = new File(StoragePaths.buildOnlineEffectPath());
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.effect_frame_item, parent, false);
        FrameViewHolder viewHolder = new FrameViewHolder(view);
        viewHolder.thumbnail = view.findViewById(R.id.iv_effect);
        viewHolder.itemLayout = view.findViewById(R.id.fl_effect);
        viewHolder.selectedBackground = view.findViewById(R.id.fl_right);
        viewHolder.downloadIcon = view.findViewById(R.id.iv_download);
        viewHolder.loadingView = view.findViewById(R.id.loadView);
        view.findViewById(R.id.iv_live_pay);
        viewHolder.redDot = view.findViewById(R.id.point_red);
        view.findViewById(R.id.iv_effect_new);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        if (this.context == null) {
            this.context = CameraApplication.instance;
        }
        // Frames are numbered from 1, so position 0 maps to frame 1, the thumbnail name 1.png, and
        // the folder and preference key frame_1.
        int frameNumber = position + 1;
        // Both branches build the same Glide request and differ only in the encoded base address.
        // The decoded base plus the frame number and .png forms the thumbnail address; the image
        // is fully cached on disk and a 20 percent size preview shows first.
        if (ResourceCache.usePrimaryServer) {
            DrawableTypeRequest request = Glide.with(this.context).load(CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayViNmqgZ9uPrqydWoRSee4v46ikgor04F+dQVQ1WsLR/A5t0xumn7/N") + frameNumber + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.placeholder(R.mipmap.sticker_loading);
            request.error(R.mipmap.sticker_loading);
            request.thumbnail(0.2f);
            request.into(holder.thumbnail);
        } else {
            DrawableTypeRequest request = Glide.with(this.context).load(CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMbhtaiDaUPIUswkAfirxnpKq4ROIjatZVHNY0dKh9SdTbj01TDWNbm") + frameNumber + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.placeholder(R.mipmap.sticker_loading);
            request.error(R.mipmap.sticker_loading);
            request.thumbnail(0.2f);
            request.into(holder.thumbnail);
        }
        // Only the cell at selectedPosition gets the highlight; resource id 0 clears any
        // background left over from a recycled view.
        if (position == this.selectedPosition) {
            holder.selectedBackground.setBackgroundResource(R.drawable.effect_set_layer_bg);
        } else {
            holder.selectedBackground.setBackgroundResource(0);
        }
        // Sync the stored download state with what is present on disk
        File file2 = new File(frameDir + File.separator + "frame_" + frameNumber);
        // A frame counts as present only if frame_N exists and is a directory; otherwise putPref
        // is given null, and the lookup below reads the key just written.
        if (file2.exists() && file2.isDirectory()) {
            AnalyticsHelper.putPref("frame_", frameNumber, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), "downloaded");
        } else {
            AnalyticsHelper.putPref("frame_", frameNumber, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), null);
        }
        String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString("frame_" + frameNumber, null);
        // Visibility 0 is VISIBLE and 8 is GONE. A downloading frame shows only the spinning
        // loader, and a downloaded one shows no marker at all.
        if (string != null && string.equals("downloading")) {
            holder.loadingView.setVisibility(0);
            holder.loadingView.start();
            holder.downloadIcon.setVisibility(8);
            holder.redDot.setVisibility(8);
        } else if (string != null && string.equals("downloaded")) {
            holder.loadingView.setVisibility(8);
            holder.loadingView.stop();
            holder.downloadIcon.setVisibility(8);
            holder.redDot.setVisibility(8);
        } else {
            holder.loadingView.setVisibility(8);
            holder.loadingView.stop();
            holder.downloadIcon.setVisibility(0);
            // Frames numbered above 15 that are not downloaded show the red dot until their
            // frame_red_point_N entry reads clear, and frames 1 to 15 never show it. For example,
            // frame 16 with no entry shows the dot, while frame 15 does not.
            if (frameNumber > 15) {
                if (PreferenceManager.getDefaultSharedPreferences(this.context).getString("frame_red_point_" + frameNumber, "").equals("clear")) {
                    holder.redDot.setVisibility(8);
                } else {
                    holder.redDot.setVisibility(0);
                }
            } else {
                holder.redDot.setVisibility(8);
            }
        }
        // A new listener is made on each bind so it carries this cell's frame number, position and
        // holder.
        holder.itemLayout.setOnClickListener(new FrameClickListener(this, frameNumber, position, holder));
    }

    /**
     * Walks each frame index from 0 to frameCount - 1 and resets any frame whose stored state is
     * null or downloading. It cancels OkGo requests tagged with that zero-based index, the same
     * value showDownloadDialog uses as the tag, and leaves downloaded frames alone. It then closes
     * an open dialog and redraws all cells.
     */
    public void clearDownloading() {
        for (int i = 0; i < ResourceCache.frameCount; i++) {
            int frameNumber = i + 1;
            String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString("frame_" + frameNumber, null);
            if (string == null) {
                AnalyticsHelper.putPref("frame_", frameNumber, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), null);
                OkGo.getInstance().cancelTag(Integer.valueOf(i));
            } else if (string.equals("downloading")) {
                AnalyticsHelper.putPref("frame_", frameNumber, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), null);
                OkGo.getInstance().cancelTag(Integer.valueOf(i));
            }
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the highlight; a full refresh is needed because the previously selected cell is not
     * tracked separately.
     */
    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The grid size comes from the shared static count in ResourceCache, so the cell count
        // changes only when that value changes and a notify follows.
        return ResourceCache.frameCount;
    }

    /**
     * Builds a non-cancelable dialog with a header thumbnail, status text and progress bar, stores
     * it in progressDialog, and starts the download only when urls holds an entry at position.
     * With a shorter or empty list, the dialog is shown but no request is made. The start time is
     * taken before setup, so the elapsed time reported at completion includes it.
     */
    public final void showDownloadDialog(FrameViewHolder holder, int position, int frameNumber) {
        long currentTimeMillis = System.currentTimeMillis();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        View inflate = View.inflate(this.context, R.layout.dialog_main_download, null);
        ImageView imageView = inflate.findViewById(R.id.iv_header);
        ImageView cancelButton = inflate.findViewById(R.id.iv_cancel);
        TextView statusText = inflate.findViewById(R.id.content);
        NumberProgressBar progressBar = inflate.findViewById(R.id.np_progress_bar_2);
        dialogBuilder.setView(inflate);
        dialogBuilder.setCancelable(false);
        this.progressDialog = dialogBuilder.create();
        // Uses the same two encoded bases as binding, with a 50 percent preview for the larger
        // header image.
        if (ResourceCache.usePrimaryServer) {
            DrawableTypeRequest bitmapRequest = Glide.with(this.context).load(CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayViNmqgZ9uPrqydWoRSee4v46ikgor04F+dQVQ1WsLR/A5t0xumn7/N") + frameNumber + ".png");
            bitmapRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            bitmapRequest.centerCrop();
            bitmapRequest.crossFade();
            bitmapRequest.thumbnail(0.5f);
            bitmapRequest.into(imageView);
        } else {
            DrawableTypeRequest bitmapRequest = Glide.with(this.context).load(CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMbhtaiDaUPIUswkAfirxnpKq4ROIjatZVHNY0dKh9SdTbj01TDWNbm") + frameNumber + ".png");
            bitmapRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            bitmapRequest.centerCrop();
            bitmapRequest.crossFade();
            bitmapRequest.thumbnail(0.5f);
            bitmapRequest.into(imageView);
        }
        // The size() > 0 test is already implied by size() > position for any position of 0 or
        // more.
        if (this.urls.size() > 0 && this.urls.size() > position) {
            String url = CommonUtils.decryptString(this.urls.get(position));
            // Tagging the request with the position lets clearDownloading and the cancel and error
            // handlers abort it with cancelTag.
            GetRequest request = (GetRequest) new GetRequest(url).tag(Integer.valueOf(position));
            // The archive goes to a folder in the public Downloads directory, under a name built
            // from frame_, the frame number and .zip.
            String filePath = AnalyticsHelper.buildPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()), File.separator, "ones10camera");
            String fileName = AnalyticsHelper.buildFileName("frame_", frameNumber, ".zip");
            request.execute(new FrameDownloadCallback(this, filePath, fileName, holder, frameNumber, position, progressBar, statusText, currentTimeMillis));
        }
        // Listeners are attached before show, so every way of closing the dialog runs
        // FrameDismissListener.
        cancelButton.setOnClickListener(new FrameCancelListener(this, position, holder, frameNumber));
        this.progressDialog.setOnDismissListener(new FrameDismissListener(this));
        // A failure to show the dialog is only logged; the request started above keeps running.
        try {
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string connectivity is the ConnectivityManager service name. A null context or no active
     * network yields false; otherwise the result is the active network's availability flag.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
            return false;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // All cells share one layout, so a single view type is reported.
        return 0;
    }
}
