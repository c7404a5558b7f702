/*
 * Receives OkGo's progress and result for one glasses archive download, acting on GlassesAdapter's
 * dialog, downloadUrls, effectDir and selectedIndex as FrameDownloadCallback does for frames.
 * Progress fills the dialog's bar and reports the elapsed time at completion. A success extracts
 * the archive, records it as downloaded and selects it, while a failure resets the cell and its
 * stored state. An error, or a completion over 30 seconds, points downloadUrls at
 * ResourceCache.glassesCn or glassesUs and sets ResourceCache.cacheEnabled, which a success
 * clears.
 */
package app.effect.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.camera.effect.EffectRegistry;
import app.camera.effect.FileUtils;
import app.camera.listener.GlassesEffectListener;
import app.util.ResourceCache;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;
import camera.editor.artist.cam.R;

import java.io.File;

public class GlassesDownloadCallback extends FileCallback {
    public final GlassesAdapter adapter;
    public final GlassesAdapter.GlassesViewHolder holder;
    /**
     * Number used in glasses_ keys and folder names; position is the value used for the request
     * tag, the downloadUrls lookup and selectedIndex.
     */
    public final int frameNumber;
    public final int position;
    public final NumberProgressBar progressBar;
    public final TextView statusText;
    /**
     * Milliseconds captured by the caller before the download began.
     */
    public final long startTime;

    public GlassesDownloadCallback(GlassesAdapter adapter, String destDir, String destName, GlassesAdapter.GlassesViewHolder viewHolder, int frameNumber, int position, NumberProgressBar progressBar, TextView statusText, long startTime) {
        super(destDir, destName);
        this.adapter = adapter;
        this.holder = viewHolder;
        this.frameNumber = frameNumber;
        this.position = position;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> response) {
        OkLogger.printStackTrace(response.getException());
        // Undoes the state the click set up: the dialog, the request, the loader and the
        // downloading entry.
        this.adapter.dialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        this.holder.loadingIndicator.setVisibility(8);
        this.holder.loadingIndicator.stop();
        this.holder.downloadIcon.setVisibility(0);
        this.holder.newBadge.setVisibility(8);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
        AnalyticsHelper.putPref(AnalyticsHelper.builder("glasses_"), this.frameNumber, editor, null);
        // Any partial file left by the failed transfer is removed.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }
        // The cn_server event needs both usePrimaryServer and an encoded entry containing the same
        // leading text as the encoded primary thumbnail base; otherwise the us_server event is
        // sent. Both events carry ResourceCache.frameUrlSourceUnused as their value.
        if (!ResourceCache.usePrimaryServer || !this.adapter.downloadUrls.get(this.position).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
            MobclickAgent.onEvent(this.adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        } else {
            MobclickAgent.onEvent(this.adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // Only the reference is swapped, so the next attempt for this position reads from the
        // ResourceCache glasses list chosen here.
        if (ResourceCache.usePrimaryServer) {
            this.adapter.downloadUrls = ResourceCache.glassesCn;
        } else {
            this.adapter.downloadUrls = ResourceCache.glassesUs;
        }
        // Stays set until a later success, which lets the busy-server toast appear on the next
        // slow completion.
        ResourceCache.cacheEnabled = true;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Nothing changes for an unsuccessful response, so the dialog stays open.
        if (response.isSuccessful()) {
            this.holder.loadingIndicator.setVisibility(8);
            this.holder.loadingIndicator.stop();
            Context context = this.adapter.context;
            String filePath = response.body().getAbsolutePath();
            AnalyticsHelper.builder("glasses_").append(this.frameNumber).toString();
            // Extraction reads the zip at filePath, so it has to run before the zip is deleted
            // below.
            FileUtils.unzipEffect(filePath);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
            AnalyticsHelper.putPref(AnalyticsHelper.builder("glasses_"), this.frameNumber, editor, "downloaded");
            File file = response.body();
            if (file != null && file.exists()) {
                file.delete();
            }
            ResourceCache.cacheEnabled = false;
            File file2 = new File(new StringBuilder().append(this.adapter.effectDir).append(File.separator).append("glasses_").append(this.frameNumber).toString());
            // selectedIndex takes the position, and the effect handed on is named glasses_N, of
            // type 3, with path effectDir/glasses_N.
            this.adapter.selectedIndex = this.position;
            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(AnalyticsHelper.builder("glasses_").append(this.frameNumber).toString(), 3, file2.getPath(), AnalyticsHelper.builder("glasses_").append(this.frameNumber).toString(), "effect");
            GlassesAdapter.OnEffectChangeListener onEffectChangeListener = this.adapter.effectChangeListener;
            // The listener has to be a GlassesEffectListener or the cast fails.
            if (onEffectChangeListener != null) {
                ((GlassesEffectListener) onEffectChangeListener).onEffectSelected(effectInfo);
            }
            // The refresh comes before the dismissal, so cells are redrawn with the new state and
            // selection already set.
            this.adapter.notifyDataSetChanged();
            this.adapter.dialog.dismiss();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Rounded percentage; for example, 300 of 1200 bytes is 0.25 * 100 = 25.
        int round = Math.round((progress.currentSize * 1.0f) / ((float) progress.totalSize) * 1.0f * 100.0f);
        this.progressBar.setProgress(round);
        // Equal counts mark the last progress update, when the dialog text switches to the
        // finished string.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText(this.adapter.context.getResources().getString(R.string.str_finish));
            // Integer division truncates, so 30,999 ms counts as 30 and is logged exactly.
            long currentTimeMillis = (System.currentTimeMillis() - this.startTime) / 1000;
            if (currentTimeMillis <= 30) {
                MobclickAgent.onEvent(this.adapter.context, "download_time_live_sticker_para", String.valueOf(currentTimeMillis));
                return;
            }
            // All longer downloads are logged as 31 and then treated like a timeout, without
            // touching the dialog or cell, which onSuccess still handles.
            MobclickAgent.onEvent(this.adapter.context, "download_time_live_sticker_para", "31");
            // The toast shows only while cacheEnabled is set, for instance from an earlier failed
            // or slow download with no success in between.
            if (ResourceCache.cacheEnabled) {
                try {
                    me.drakeet.support.toast.ToastCompat.makeText(this.adapter.context, "The server is busy, please try later", 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!ResourceCache.usePrimaryServer || !this.adapter.downloadUrls.get(this.position).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                MobclickAgent.onEvent(this.adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            } else {
                MobclickAgent.onEvent(this.adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            }
            if (ResourceCache.usePrimaryServer) {
                this.adapter.downloadUrls = ResourceCache.glassesCn;
            } else {
                this.adapter.downloadUrls = ResourceCache.glassesUs;
            }
            ResourceCache.cacheEnabled = true;
        }
    }
}
