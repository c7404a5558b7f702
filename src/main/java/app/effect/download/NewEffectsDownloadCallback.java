/*
 * Follows one OkGo file download for a NewEffectsAdapter row and updates the row, the stored state
 * and the adapter's dialog as it goes. downloadProgress fills the progress bar and logs the
 * elapsed seconds once all bytes arrive. onSuccess unzips the archive, marks the key "downloaded",
 * selects the effect and closes the dialog, while onError resets the row to its download icon.
 * Both an error and a finish slower than 30 seconds set the adapter's downloadUrls to a
 * ResourceCache list and set ResourceCache.cacheEnabled to true, which onSuccess sets back to
 * false.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import app.camera.effect.EffectRegistry;
import app.camera.effect.FileUtils;
import app.camera.listener.WorldEffectSelectListener;
import app.util.ResourceCache;

import java.io.File;

/**
 * Download callback for a NewEffectsAdapter row. The key is both the preference key and the folder
 * name under effectDir.
 */
public class NewEffectsDownloadCallback extends FileCallback {
    public final NewEffectsAdapter.SceneViewHolder holder;
    public final NewEffectsAdapter adapter;
    public final TextView statusText;
    public final int position;
    /**
     * Milliseconds captured by the caller before the request, used to time the download.
     */
    public final long startTime;
    public final String key;
    public final NumberProgressBar progressBar;

    public NewEffectsDownloadCallback(NewEffectsAdapter newEffectsAdapter, String destDir, String fileName, NewEffectsAdapter.SceneViewHolder sceneViewHolder, String key, int position, NumberProgressBar numberProgressBar, TextView textView, long startTime) {
        // destDir and fileName tell FileCallback where the downloaded zip is written.
        super(destDir, fileName);
        this.adapter = newEffectsAdapter;
        this.holder = sceneViewHolder;
        this.key = key;
        this.position = position;
        this.progressBar = numberProgressBar;
        this.statusText = textView;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> response) {
        OkLogger.printStackTrace(response.getException());
        // Closing the dialog fires its dismiss listener; cancelTag then stops any request still
        // carrying this position's tag.
        this.adapter.dialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        this.holder.loadingIndicator.setVisibility(View.GONE);
        this.holder.loadingIndicator.stop();
        this.holder.downloadIcon.setVisibility(View.VISIBLE);
        this.holder.newBadge.setVisibility(View.GONE);
        // Clearing the key puts the row back in the not-downloaded state, so a later tap starts
        // over.
        PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit().putString(this.key, (String) null).apply();
        // Removes any partial file so that a broken zip is not left behind.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }
        // The event name depends on whether the primary server is in use and this position's URL
        // contains the fixed prefix; in every other case the second event is logged.
        if (ResourceCache.usePrimaryServer && this.adapter.downloadUrls.get(this.position).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
            MobclickAgent.onEvent(this.adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        } else {
            MobclickAgent.onEvent(this.adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // Switch to the other server's URL list for the next attempt
        if (ResourceCache.usePrimaryServer) {
            this.adapter.downloadUrls = ResourceCache.summerCn;
        } else {
            this.adapter.downloadUrls = ResourceCache.summerUs;
        }
        ResourceCache.cacheEnabled = true;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Acts only when response.isSuccessful() returns true. Otherwise the row and the state are
        // left as they are.
        if (response.isSuccessful()) {
            this.holder.loadingIndicator.setVisibility(View.GONE);
            this.holder.loadingIndicator.stop();
            this.holder.downloadIcon.setVisibility(View.GONE);
            // The zip is extracted before it is deleted below, since deleting it first would leave
            // nothing to extract.
            FileUtils.unzipEffect(response.body().getAbsolutePath());
            PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit().putString(this.key, "downloaded").apply();
            File file = response.body();
            if (file != null && file.exists()) {
                file.delete();
            }
            ResourceCache.cacheEnabled = false;
            // The effect path is downloadDir/key, the same folder GlassesItemClickListener checks
            // before applying a downloaded effect.
            File file2  = new File(this.adapter.downloadDir + File.separator + this.key);
            this.adapter.selectedIndex = this.position;
            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(this.key, 3, file2.getPath(), this.key, "effect");
            NewEffectsAdapter.SceneChangeListener sceneChangeListener = this.adapter.effectChangeListener;
            if (sceneChangeListener != null) {
                ((WorldEffectSelectListener) sceneChangeListener).onEffectSelected(effectInfo);
            }
            this.adapter.notifyDataSetChanged();
            // Dismissed last, so the dismiss listener runs after the row state and the selection
            // are already updated.
            this.adapter.dialog.dismiss();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Percentage of bytes received, e.g. 512 of 2048 bytes gives 25; if both sizes are 0 the
        // division yields NaN, which Math.round turns into 0.
        int round = Math.round((((float) progress.currentSize) * 1.0f) / (((float) progress.totalSize) * 1.0f) * 100.0f);
        this.progressBar.setProgress(round);
        // Equal sizes mark completion: the status text changes and the download time is logged.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText(this.adapter.context.getResources().getString(2131689610));
            // Whole seconds by integer division, e.g. 45,500 ms gives 45; 30 or less is logged as
            // is and returns, and anything longer is logged as "31".
            long currentTimeMillis = (System.currentTimeMillis() - this.startTime) / 1000;
            if (currentTimeMillis <= 30) {
                MobclickAgent.onEvent(this.adapter.context, "download_time_live_sticker_para", String.valueOf(currentTimeMillis));
                return;
            }
            MobclickAgent.onEvent(this.adapter.context, "download_time_live_sticker_para", "31");
            // The busy toast shows only when cacheEnabled is already true, as onError and this
            // block leave it.
            if (ResourceCache.cacheEnabled) {
                try {
                    me.drakeet.support.toast.ToastCompat.makeText(this.adapter.context, "The server is busy, please try later", 0).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (ResourceCache.usePrimaryServer && this.adapter.downloadUrls.get(this.position).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                MobclickAgent.onEvent(this.adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            } else {
                MobclickAgent.onEvent(this.adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            }
            // A slow download switches the URL list the same way onError does, but the current
            // download is not stopped.
            if (ResourceCache.usePrimaryServer) {
                this.adapter.downloadUrls = ResourceCache.summerCn;
            } else {
                this.adapter.downloadUrls = ResourceCache.summerUs;
            }
            ResourceCache.cacheEnabled = true;
        }
    }
}
