/*
 * Handles one sticker download for a FolderPicker row. Progress updates fill the bar, and once the
 * download is complete they report how long it took. Success moves the file into the sticker
 * folder, marks the file name "downloaded" in default preferences and broadcasts the sticker path.
 * An error, or a download slower than 30 seconds, logs a timeout event, switches the picker's URL
 * list to the primary or secondary set according to ResourceCache.usePrimaryServer, and sets
 * ResourceCache.cacheEnabled, which success clears again.
 */
package app.camera.listener;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.umeng.analytics.MobclickAgent;

import app.camera.effect.StoragePaths;
import base.util.ScreenUtils;
import me.drakeet.support.toast.ToastCompat;
import app.util.ResourceCache;
import app.net.download.callback.BaseDownloadTask;
import net.mivetra.ErrorLogger;
import net.sydalor.CallResult;

import java.io.File;

public class FolderPickerStickerDownloadCallback extends BaseDownloadTask {

    public final FolderPicker host;
    public final FolderPicker.ItemHolder holder;
    public final String fileName;
    public final int position;
    public final NumberProgressBar progressBar;
    public final TextView statusView;
    /**
     * Wall-clock time in milliseconds when the download began; onProgress subtracts it to get the
     * duration in whole seconds.
     */
    public final long startTime;

    public FolderPickerStickerDownloadCallback(FolderPicker host, String url, String targetPath,
                                    FolderPicker.ItemHolder holder, String fileName, int position,
                                    NumberProgressBar progressBar, TextView statusView, long startTime) {
        super(url, targetPath);
        this.host = host;
        this.holder = holder;
        this.fileName = fileName;
        this.position = position;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.startTime = startTime;
    }

    @Override
    public void onError(CallResult<File> response) {
        ErrorLogger.logError(response.error);
        this.host.dialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        this.holder.progressView.setVisibility(View.INVISIBLE);
        this.holder.progressView.reset();
        this.holder.downloadIcon.setVisibility(View.VISIBLE);
        PreferenceManager.getDefaultSharedPreferences(this.host.context).edit().putString(this.fileName, null).apply();
        // The partial file, if the response carries one, is removed so that no incomplete sticker
        // stays on disk.
        File file = response.data;
        if (file != null && file.exists()) {
            file.delete();
        }
        // The event logged depends on both the server flag and whether this row's current URL
        // contains a fixed marker string; both branches attach ResourceCache.frameUrlSourceUnused.
        if (ResourceCache.usePrimaryServer && this.host.urls[this.position].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
            MobclickAgent.onEvent(this.host.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        } else {
            MobclickAgent.onEvent(this.host.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // Replacing the whole urls array affects every later download in this picker, not just
        // this row.
        if (ResourceCache.usePrimaryServer) {
            this.host.urls = this.host.primaryUrls;
        } else {
            this.host.urls = this.host.secondaryUrls;
        }
        // Setting the flag lets onProgress show its server-busy toast for a later slow download.
        ResourceCache.cacheEnabled = true;
    }

    @Override
    public void onSuccess(CallResult<File> response) {
        // A response that is not successful is ignored here, so the row stays as it is.
        if (response.isSuccessful()) {
            // Any exception in this block skips the remaining steps, and the row is reset to not
            // downloaded.
            try {
                this.holder.progressView.setVisibility(View.INVISIBLE);
                this.holder.progressView.reset();
                // The move happens before the preference is written, so a failed move lands in the
                // catch block with the entry still unmarked.
                ScreenUtils.moveFile(response.data.getAbsolutePath(), StoragePaths.buildStickerPath());
                PreferenceManager.getDefaultSharedPreferences(this.host.context).edit().putString(this.fileName, "downloaded").apply();
                File file = response.data;
                if (file != null && file.exists()) {
                    file.delete();
                }
                // The finished row is stored in downloadPosition before refresh redraws the list.
                this.host.downloadPosition = this.position;
                this.host.refresh();
                this.host.dialog.dismiss();
                // The broadcast path joins the sticker folder, a separator and the file name.
                File file2 = new File(StoragePaths.buildStickerPath() + File.separator + this.fileName);
                Intent intent = new Intent("show_online_sticker");
                intent.putExtra("path", file2.getAbsolutePath());
                this.host.context.sendBroadcast(intent);
                // Cleared on success, so the next slow download logs its events without showing
                // the busy toast.
                ResourceCache.cacheEnabled = false;
            } catch (Exception e) {
                e.printStackTrace();
                this.host.dialog.dismiss();
                this.holder.downloadIcon.setVisibility(View.VISIBLE);
                PreferenceManager.getDefaultSharedPreferences(this.host.context).edit().putString(this.fileName, null).apply();
            }
        }
    }

    @Override
    public void onProgress(Progress progress) {
        // Percent complete, rounded: 512 of 2048 bytes gives 0.25 × 100 = 25. If both sizes are 0,
        // the division yields NaN, which Math.round turns into 0.
        int progressValue = Math.round(progress.currentSize * 1.0f / progress.totalSize * 1.0f * 100.0f);
        this.progressBar.setProgress(progressValue);
        // The rest of the method runs only when the sizes match, that is, once the download is
        // complete.
        if (progress.currentSize == progress.totalSize) {
            this.statusView.setText(this.host.context.getResources().getString(R.string.pro_download_downloaded));
            // Integer division truncates to whole seconds, so 30 999 ms gives 30 and still counts
            // as within the limit.
            long duration = (System.currentTimeMillis() - this.startTime) / 1000;
            // A duration of up to 30 s is reported as its own value and ends here. Anything longer
            // is reported as "31" and then handled like an error.
            if (duration <= 30) {
                MobclickAgent.onEvent(this.host.context, "download_time_static_sticker_para", String.valueOf(duration));
                return;
            }
            MobclickAgent.onEvent(this.host.context, "download_time_static_sticker_para", "31");
            // The toast appears only if cacheEnabled is already set, for example by an earlier
            // error or slow download. A failing toast is printed and ignored.
            if (ResourceCache.cacheEnabled) {
                try {
                    ToastCompat.makeText(this.host.context, "The server is busy, please try later", 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ResourceCache.usePrimaryServer && this.host.urls[this.position].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                MobclickAgent.onEvent(this.host.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            } else {
                MobclickAgent.onEvent(this.host.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
            }
            if (ResourceCache.usePrimaryServer) {
                this.host.urls = this.host.primaryUrls;
            } else {
                this.host.urls = this.host.secondaryUrls;
            }
            ResourceCache.cacheEnabled = true;
        }
    }
}
