/*
 * Handles one scene download started from SceneAdapter, saving the file as fileName inside
 * destDir. Progress updates the dialog's bar and, once complete, reports the elapsed time. On
 * success the zip is unzipped and deleted, "scenes_<index>" is marked "downloaded", and the scene
 * is selected and passed to the listener. On error the row and its state are reset, the partial
 * file is deleted and the adapter's URL list is swapped. The static flags
 * ResourceCache.usePrimaryServer and cacheEnabled are shared with the other downloads.
 */
package app.effect.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.camera.effect.EffectRegistry;
import app.camera.effect.FileUtils;
import app.camera.listener.ScenesEffectListener;
import app.analytics.AnalyticsHelper;
import me.drakeet.support.toast.ToastCompat;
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

public class SceneDownloadCallback extends FileCallback {
    /**
     * Suffix of the "scenes_" state key and of the effect folder name.
     */
    public final int index;
    public final NumberProgressBar progressBar;
    public final SceneAdapter adapter;
    public final SceneAdapter.ViewHolder holder;
    /**
     * Request tag passed to cancelTag, and the index read from adapter.downloadedScenes.
     */
    public final int position;
    public final TextView progressText;

    /**
     * Time in milliseconds when the download dialog was built; used to compute the reported
     * duration.
     */
    public final long startTime;

    public SceneDownloadCallback(SceneAdapter adapter, String destDir, String fileName, SceneAdapter.ViewHolder holder,
                             int index, int position, NumberProgressBar progressBar, TextView progressText,
                             long startTime) {
        super(destDir, fileName);
        this.adapter = adapter;
        this.holder = holder;
        this.index = index;
        this.position = position;
        this.progressBar = progressBar;
        this.progressText = progressText;

        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> res) {
        OkLogger.printStackTrace(res.getException());
        adapter.dialog.dismiss();
        // Cancels any request still tagged with this position, the same tag that
        // SceneCancelListener cancels.
        OkGo.getInstance().cancelTag(Integer.valueOf(position));
        holder.loadingView.setVisibility(View.GONE);
        holder.loadingView.stop();
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.redDot.setVisibility(View.GONE);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
        // Clearing the state lets the next tap on the row start a fresh download.
        AnalyticsHelper.putBuiltPreference(AnalyticsHelper.newBuilder("scenes_"), index, editor, null);
        // Removes any partial file left by the failed transfer.
        File file = res.body();
        if (file != null && file.exists()) {
            file.delete();
        }
        // The analytics event name depends on usePrimaryServer and on whether this position's
        // current URL contains a fixed marker substring.
        if (ResourceCache.usePrimaryServer && adapter.downloadedScenes.get(position).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
            MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        } else {
            MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // Switch to the URL list of the other server
        if (ResourceCache.usePrimaryServer) {
            adapter.downloadedScenes = ResourceCache.scenesCn;
        } else {
            adapter.downloadedScenes = ResourceCache.scenesUs;
        }
        // A set flag lets downloadProgress show its busy toast on a later slow download.
        ResourceCache.cacheEnabled = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Response<File> callResult) {
        // An unsuccessful response does nothing here, so the spinner keeps running and the dialog
        // stays open.
        if (callResult.isSuccessful()) {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadingView.stop();
            Context context = adapter.context;
            String absolutePath = callResult.body().getAbsolutePath();
            AnalyticsHelper.newBuilder("scenes_").append(index).toString();
            // The zip is unzipped before the state is saved as "downloaded" and before the zip is
            // deleted.
            FileUtils.unzipEffect(absolutePath);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
            AnalyticsHelper.putBuiltPreference(AnalyticsHelper.newBuilder("scenes_"), index, editor, "downloaded");
            File file = callResult.body();
            if (file != null && file.exists()) {
                file.delete();
            }
            // A success clears the flag, so the next slow download logs its events without the
            // busy toast.
            ResourceCache.cacheEnabled = false;
            // The same folder path that SceneClickListener checks before it selects a downloaded
            // scene.
            File effectFolder =
                    new File(adapter.sceneDir + File.separator + "scenes_" + index);
            // The new scene is highlighted and passed to the listener right away, without a second
            // tap.
            adapter.selectedPosition = index;
            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(AnalyticsHelper.newBuilder("scenes_").append(index).toString(), 3, effectFolder.getPath(), AnalyticsHelper.newBuilder("scenes_").append(index).toString(), "effect");
            if (adapter.listener != null) {
                ((ScenesEffectListener) adapter.listener).onSceneSelected(effectInfo);
            }
            adapter.notifyDataSetChanged();
            // The dialog is dismissed after notifyDataSetChanged has been called.
            adapter.dialog.dismiss();
        }

    }

    @Override
    public void downloadProgress(Progress progress) {
        // Example: 300 of 1200 bytes gives 0.25 × 100, which rounds to 25.
        int progressPercent = Math.round(((1.0f * progress.currentSize) / ((float) progress.totalSize)) * 1.0f * 100.0f);
        this.progressBar.setProgress(progressPercent);
        // Only the final progress update, when every byte has arrived, writes the done text and
        // reports the time.
        if (progress.currentSize == progress.totalSize) {
            progressText.setText(adapter.context.getResources().getString(R.string.loading_done));
            // Integer division truncates: 4500 ms gives 4 seconds.
            long currentTime = (System.currentTimeMillis() - startTime)/1000;
            // Times up to 30 seconds are reported exactly; longer downloads are all reported as
            // "31", for example 45 seconds.
            if (currentTime <= 30) {
                MobclickAgent.onEvent(adapter.context, "download_time_live_sticker_para", String.valueOf(currentTime));
            } else {
                MobclickAgent.onEvent(adapter.context, "download_time_live_sticker_para", "31");
                // The toast shows only when cacheEnabled is already set, as it is after onError or
                // an earlier slow download here.
                if (ResourceCache.cacheEnabled) {
                    try {
                        ToastCompat.makeText(adapter.context, "The server is busy, please try later", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ResourceCache.usePrimaryServer && adapter.downloadedScenes.get(position).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                    MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                } else {
                    MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                }
                // Same URL-list swap as in onError, done after a slow download even though it
                // succeeded.
                if (ResourceCache.usePrimaryServer) {
                    adapter.downloadedScenes = ResourceCache.scenesCn;
                } else {
                    adapter.downloadedScenes = ResourceCache.scenesUs;
                }
                ResourceCache.cacheEnabled = true;
            }
        }
    }
}
