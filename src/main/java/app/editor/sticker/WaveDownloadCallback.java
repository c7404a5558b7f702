/*
 * Reacts to the wave pack download. It shows percent progress in the dialog and, on success,
 * unpacks the archive into the sticker directory, records the wave key, selects the tab and loads
 * stickers from its wave folder. onError logs the failure, clears the adapter's wave downloading
 * flag, restores the tab's download icon and deletes any archive file. When unpacking or loading
 * throws, onSuccess runs onError and then replaces its message with an unzip failure. The host
 * listener supplies the tab index, its view holder and the adapter that the cancel listener also
 * resets.
 */
package app.editor.sticker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import base.util.ScreenUtils;

import com.camera.function.main.ui.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;

import app.net.download.callback.BaseDownloadTask;
import net.mivetra.ErrorLogger;
import net.sydalor.CallResult;

public class WaveDownloadCallback extends BaseDownloadTask {
    public final Dialog dialog;
    public final StickerTabClickListener host;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;
    /**
     * Index 0 must already hold the download start in milliseconds; index 1 is written here when
     * the download succeeds.
     */
    public final long[] timestamps;

    public WaveDownloadCallback(StickerTabClickListener holder,
                                String url,
                                String path,
                                long[] timestamps,
                                Dialog dialog,
                                MarqueeTextView statusText,
                                NumberProgressBar progressBar) {
        super(url, path);
        host = holder;
        this.timestamps = timestamps;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(CallResult<File> response) {
        ErrorLogger.logError(response.error);
        statusText.setText("The server is busy, please try later");
        // Stops any request still tagged with this tab index before the tab UI is reset.
        OkGo.getInstance().cancelTag(Integer.valueOf(host.tabIndex));
        host.viewHolder.progressBar.setVisibility(View.GONE);
        host.viewHolder.progressBar.stop();
        host.viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(host.panel));
        // A null value removes the wave key from the default preferences.
        preferences.edit().putString("wave", null).apply();
        // Selection falls back to tab 0, but only this tab's row is refreshed below.
        host.panel.selectedIndex = 0;
        File file = response.data;
        // Guards against a null or already removed file; when reached from onSuccess, this deletes
        // an archive that had not yet been removed.
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

        StickerTypeAdapter.setWaveDownloading(host.panel, false);
        host.panel.notifyItemChanged(host.tabIndex);
    }

    /**
     * An unsuccessful response is ignored and the dialog stays open. An exception in the try resets
     * the tab the way onError does, shows an error and leaves the dialog open.
     */
    @Override
    public void onSuccess(CallResult<File> response) {
        if (response.isSuccessful()) {
            // Elapsed time is end minus start; for example, a start of 1000 and an end of 4500
            // report 3500 ms.
            timestamps[1] = System.currentTimeMillis();
            ScreenUtils.reportDownloadTime(StickerTypeAdapter.getHost(host.panel).getContext(),
                    timestamps[1] - timestamps[0]);

            // 解压文件
            try {
                // Unpacks into the sticker directory itself, so the archive has to produce the
                // wave subfolder that is read below.
                ScreenUtils.unzip(response.data.getAbsolutePath(),
                        StickerTypeAdapter.getStickerDir(host.panel));
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(StickerTypeAdapter.getContext(host.panel));
                // The wave key is written only after unzip returns without throwing.
                preferences.edit().putString(
                        "wave", response.data.getAbsolutePath()
                ).apply();
                host.viewHolder.progressBar.setVisibility(View.GONE);
                host.viewHolder.progressBar.stop();
                //删除文件
                File zipFile = response.data;
                if (zipFile != null && zipFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    zipFile.delete();
                }
                StickerTypeAdapter.setWaveDownloading(host.panel, false);
                // Moving the selection changes both the old and the new selected rows, so the
                // whole data set is refreshed rather than one item.
                host.panel.selectedIndex = host.tabIndex;
                host.panel.notifyDataSetChanged();
                File folder = new File(StickerTypeAdapter.getStickerDir(host.panel)
                        + File.separator + "wave");
                // If this throws, the downloading flag is already cleared and the tab already
                // selected, and onError then moves the selection back to 0.
                StickerTypeAdapter.getHost(host.panel).loadStickers(folder.getAbsolutePath(), host.tabIndex);
                host.panel.stickerPath = folder.getAbsolutePath();
            } catch (Exception e) {
                ErrorLogger.logError(e);
                onError(response);
                // Set after onError so that this text replaces the busy message onError wrote; the
                // return then skips the dismissal below.
                statusText.setText("Unzip failed, please try again");
                return;
            }
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onProgress(Progress curProgress) {
        // Percent done, rounded to the nearest integer; for example, 512 of 2048 bytes gives 0.25
        // × 100 = 25, and 1023 of 2048 gives 49.95, which rounds to 50.
        int pro = Math.round(curProgress.currentSize * 1.0f / curProgress.totalSize * 1.0f * 100);
        progressBar.setProgress(pro);
        // Shows Downloaded only when currentSize exactly equals totalSize.
        if (curProgress.currentSize == curProgress.totalSize) {
            statusText.setText("Downloaded");
        } else {
            statusText.setText("Downloading");
        }
    }
}
