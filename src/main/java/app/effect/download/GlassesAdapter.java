/*
 * Lists the downloadable glasses effects in a RecyclerView and drives each item's download. The
 * item count comes from ResourceCache.glassesCount, and position p maps to the one-based number
 * p+1. That number names the thumbnail, the preference key glasses_<number>, the folder under
 * effectDir and the zip file. onBindViewHolder syncs that preference with the folder on disk,
 * shows a spinner, no icon or a download icon from it, and wires a GlassesClickListener.
 * showDownloadDialog opens the shared dialog and starts an OkGo request tagged with the position;
 * resetDownloadStates cancels those tags and clears unfinished states.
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

import app.analytics.AnalyticsHelper;
import app.camera.effect.StoragePaths;
import app.camera.listener.CommonUtils;
import app.util.ResourceCache;

import java.io.File;
import java.util.ArrayList;

public class GlassesAdapter extends RecyclerView.Adapter<GlassesAdapter.GlassesViewHolder> {
    /**
     * Position of the highlighted item; -1 means none, as set by the constructor and
     * clearSelection.
     */
    public int selectedIndex;
    public File effectDir;
    public OnEffectChangeListener effectChangeListener;
    /**
     * Encrypted download URLs indexed by position; it starts empty, and showDownloadDialog skips
     * the request while there is no entry for the position.
     */
    public ArrayList<String> downloadUrls = new ArrayList<>();
    public Context context;
    /**
     * Created anew by each showDownloadDialog call; null until the first call.
     */
    public Dialog dialog;

    public interface OnEffectChangeListener {
    }

    class GlassesViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout itemLayout;
        public FrameLayout selectedFrame;
        public ImageView downloadIcon;
        public RotateLoading loadingIndicator;
        public View newBadge;

        public GlassesViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses the one layout inflated in onCreateViewHolder.
        return 0;
    }

    public GlassesAdapter(Context context) {
        this.selectedIndex = -1;
        this.context = context;
        this.effectDir = new File(StoragePaths.buildOnlineEffectPath());
    }

    // Clears unfinished download states and cancels their requests.
    public void resetDownloadStates() {
        // The loop index is the zero-based position used as the OkGo tag, while number is the
        // one-based suffix of the preference key; for index 0 the key is glasses_1 and tag 0 is
        // cancelled.
        int count = ResourceCache.glassesCount;
        String str = "glasses_";
        for (int index = 0; index < count; index++) {
            int number = index + 1;
            String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString(str + number, null);
            // Null and "downloading" entries are both reset through putNumberedString and their
            // requests cancelled; "downloaded" and any other value are left untouched.
            if (string == null) {
                AnalyticsHelper.putNumberedString(str, number, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), (String) null);
                OkGo.getInstance().cancelTag(Integer.valueOf(index));
            } else if (string.equals("downloading")) {
                AnalyticsHelper.putNumberedString(str, number, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), (String) null);
                OkGo.getInstance().cancelTag(Integer.valueOf(index));
            }
        }
        // The dialog exists only after showDownloadDialog has run, hence the null and isShowing
        // checks.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.effectChangeListener = listener;
    }

    @Override
    public void onBindViewHolder(GlassesViewHolder glassesViewHolder, int position) {
        // Falls back to the application instance when no context was given, since Glide and the
        // preference lookups below need one.
        if (context == null) {
            context = CameraApplication.instance;
        }
        // The URL is the decrypted base plus number and ".png", so position 4 loads base +
        // "5.png"; the two branches differ only in which base is decrypted.
        int number = position + 1;
        if (ResourceCache.usePrimaryServer) {
            DrawableTypeRequest glideRequest = Glide.with(context).load(CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayWdEJeodusN2Gjh+xXmO4EQgjQYcSkPZJEmjZRLbEL6t1SjK9p124paAyuswUPJuU4=") + number + ".png");
            glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            glideRequest.centerCrop();
            glideRequest.crossFade();
            glideRequest.placeholder(2131231481);
            glideRequest.error(2131231481);
            // thumbnail(0.2f) first shows a copy at 20% of full size while the full image loads.
            glideRequest.thumbnail(0.2f);
            glideRequest.into(glassesViewHolder.thumbnail);
        } else {
            DrawableTypeRequest glideRequest = Glide.with(this.context).load(CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQN4reG6tvvvO+kHVwKXeKc2iym5aEEdVmxCKdYbqtZXJyhdZ5D14dE5LRnEs0ruk0k=") + number + ".png");
            glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            glideRequest.centerCrop();
            glideRequest.crossFade();
            glideRequest.placeholder(2131231481);
            glideRequest.error(2131231481);
            glideRequest.thumbnail(0.2f);
            glideRequest.into(glassesViewHolder.thumbnail);
        }
        // Only the item at selectedIndex gets the highlight background; resource 0 removes it
        // again from recycled views.
        if (position == this.selectedIndex) {
            glassesViewHolder.selectedFrame.setBackgroundResource(2131230991);
        } else {
            glassesViewHolder.selectedFrame.setBackgroundResource(0);
        }
        String str = "glasses_";
        // The preference is rewritten from disk on every bind: a glasses_<number> directory under
        // effectDir makes it "downloaded", and anything else resets it.
        if (new File(this.effectDir + File.separator + str + number).exists() && new File(this.effectDir + File.separator + str + number).isDirectory()) {
            AnalyticsHelper.putNumberedString(str, number, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), (String) "downloaded");
        } else {
            AnalyticsHelper.putNumberedString(str, number, PreferenceManager.getDefaultSharedPreferences(this.context).edit(), (String) null);
        }
        String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString(str + number, (String) null);
        // Three display states follow: spinner only while downloading, no icons once downloaded,
        // and otherwise the download icon with an optional new badge.
        if (string != null && string.equals("downloading")) {
            glassesViewHolder.loadingIndicator.setVisibility(View.VISIBLE);
            glassesViewHolder.loadingIndicator.start();
            glassesViewHolder.downloadIcon.setVisibility(View.GONE);
            glassesViewHolder.newBadge.setVisibility(View.GONE);
        } else if (string != null && string.equals("downloaded")) {
            glassesViewHolder.loadingIndicator.setVisibility(View.GONE);
            glassesViewHolder.loadingIndicator.stop();
            glassesViewHolder.downloadIcon.setVisibility(View.GONE);
            glassesViewHolder.newBadge.setVisibility(View.GONE);
        } else {
            glassesViewHolder.loadingIndicator.setVisibility(View.GONE);
            glassesViewHolder.loadingIndicator.stop();
            glassesViewHolder.downloadIcon.setVisibility(View.VISIBLE);

            // The new badge applies only to numbers above 15; with the default "" a missing
            // glasses_red_point_<number> entry shows the badge, and only the value "clear" hides
            // it.
            if (number > 15) {
                if (PreferenceManager.getDefaultSharedPreferences(this.context).getString("glasses_red_point_" + number, "").equals("clear")) {
                    glassesViewHolder.newBadge.setVisibility(View.GONE);
                } else {
                    glassesViewHolder.newBadge.setVisibility(View.VISIBLE);
                }
            } else {
                glassesViewHolder.newBadge.setVisibility(View.GONE);
            }
        }
        // The listener receives both the one-based number and the zero-based position, which the
        // other methods here use for keys and for tags respectively.
        glassesViewHolder.itemLayout.setOnClickListener(new GlassesClickListener(this, number, position, glassesViewHolder));
    }

    @Override
    public GlassesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Views are looked up once per holder here, so onBindViewHolder can use the cached fields.
        final GlassesViewHolder glassesViewHolder = new GlassesViewHolder(LayoutInflater.from(this.context).inflate(2131493071, viewGroup, false));
        glassesViewHolder.thumbnail = (ImageView) glassesViewHolder.itemView.findViewById(2131296691);
        glassesViewHolder.itemLayout = (FrameLayout)
                glassesViewHolder.itemView.findViewById(2131296689);
        glassesViewHolder.selectedFrame = (FrameLayout) glassesViewHolder.itemView.findViewById(2131296687);
        glassesViewHolder.downloadIcon = (ImageView) glassesViewHolder.itemView.findViewById(2131296667);
        glassesViewHolder.loadingIndicator = (RotateLoading) glassesViewHolder.itemView.findViewById(2131297196);
        TextView textView  = (TextView) glassesViewHolder.itemView.findViewById(2131296669);
        glassesViewHolder.newBadge = glassesViewHolder.itemView.findViewById(2131297223);
        ImageView imageView = (ImageView) glassesViewHolder.itemView.findViewById(2131297186);

        return glassesViewHolder;
    }

    @Override
    public int getItemCount() {
        // This is the same bound as the loop in resetDownloadStates, so both cover the same keys.
        return ResourceCache.glassesCount;
    }

    public final void showDownloadDialog(GlassesViewHolder glassesViewHolder, int position, int number) {
        // Taken before the dialog is built and handed to the download callback as the start time.
        long currentTimeMillis = System.currentTimeMillis();
        AlertDialog.Builder builder  = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, 2131492956, (ViewGroup) null);
        ImageView imageView  = (ImageView) dialogView.findViewById(2131297018);
        ImageView imageView2 = (ImageView) dialogView.findViewById(2131296528);
        TextView textView = (TextView) dialogView.findViewById(R.id.content);
        NumberProgressBar numberProgressBar = (NumberProgressBar) dialogView.findViewById(2131297071);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps leave it open.
        builder.setCancelable(false);
        dialog = builder.create();
        if (ResourceCache.usePrimaryServer) {
            DrawableTypeRequest previewRequest = Glide.with(context).load(CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayWdEJeodusN2Gjh+xXmO4EQgjQYcSkPZJEmjZRLbEL6t1SjK9p124paAyuswUPJuU4=") + number + ".png");
            previewRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            previewRequest.centerCrop();
            previewRequest.crossFade();
            // The preview uses the same URL as the row thumbnail but starts from a half-size copy.
            previewRequest.thumbnail(0.5f);
            previewRequest.into(imageView);
        } else {
            DrawableTypeRequest previewRequest = Glide.with(context).load(CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQN4reG6tvvvO+kHVwKXeKc2iym5aEEdVmxCKdYbqtZXJyhdZ5D14dE5LRnEs0ruk0k=") + number + ".png");
            previewRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            previewRequest.centerCrop();
            previewRequest.crossFade();
            previewRequest.thumbnail(0.5f);
            previewRequest.into(imageView);
        }
        // A download starts only when a URL exists for this position; with 3 URLs, position 3
        // shows the dialog but sends no request.
        if (downloadUrls.size() > 0 && downloadUrls.size() > position) {
            String decryptString = CommonUtils.decryptString(downloadUrls.get(position));
            // Tagged with the position so that cancelTag(position) in resetDownloadStates can stop
            // it.
            GetRequest<File> tag = new GetRequest<File>(decryptString).tag(position);
            // The folder is built from the public Downloads directory, a separator and
            // "ones10camera", and the name from "glasses_", number and ".zip".
            String downloadDir = AnalyticsHelper.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()), File.separator, "ones10camera");
            String fileName = AnalyticsHelper.concat("glasses_", number, ".zip");
            tag.execute(new GlassesDownloadCallback(this, downloadDir, fileName, glassesViewHolder, number, position, numberProgressBar, textView, currentTimeMillis));
        }
        imageView2.setOnClickListener(new GlassesCancelListener(this, position, glassesViewHolder, number));
        dialog.setOnDismissListener(new GlassesDismissListener(this));
        // Exceptions from show() are printed and swallowed, and any request already started keeps
        // running.
        try {
            dialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // reports whether that network is available.
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
