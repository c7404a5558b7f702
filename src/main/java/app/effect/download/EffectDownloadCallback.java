/*
 * Receives OkGo file-download results for one online sticker and keeps the cell, the progress
 * dialog, the stored state and the adapter's URL list in step. An error, or a download that took
 * more than 30 seconds, sends a timeout event and resets urls to the list for the current server
 * flag. A successful download unzips the archive, deletes the zip, records "downloaded" and
 * applies the sticker through the adapter's listener.
 */
package app.effect.download;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.camera.effect.FileUtils;
import app.camera.effect.EffectRegistry;
import app.camera.listener.StickerSelectListener;
import app.analytics.AnalyticsHelper;
import app.util.ResourceCache;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class EffectDownloadCallback extends FileCallback {
    public final StickerLoader adapter;
    public final StickerLoader.SummerHolder holder;
    public final int position;
    /**
     * selectedIndex is the adapter row, used for the request tag, the URL lookup and the new
     * selection; position names the preference key and the folder.
     */
    public final int selectedIndex;
    public final NumberProgressBar progressBar;
    public final TextView progressText;
    /**
     * startTime is when the download was started and is used in downloadProgress to measure its
     * duration.
     */
    public final long startTime;

    public EffectDownloadCallback(StickerLoader adapter, String url, String destFilePath, StickerLoader.SummerHolder holder, int position, int selectedIndex, NumberProgressBar progressBar, TextView progressText, long startTime) {
        super(url, destFilePath);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.selectedIndex = selectedIndex;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> result) {
        OkLogger.printStackTrace(result.getException());

        adapter.progressDialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(selectedIndex));
        holder.loadingView.setVisibility(View.GONE);
        holder.loadingView.stop();
        holder.downloadIcon.setVisibility(View.VISIBLE);
        // Clearing the state matters because DownloadClickListener only starts a download when no
        // state is stored.
        AnalyticsHelper.setDownloadState("50109_", position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), null);


        // The body may be null after an error, so it is checked before any leftover file is
        // deleted.
        File file = result.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        // The server is told apart by the same encrypted prefix as the primary thumbnail base.
        // selectedIndex must be within urls.
        if (ResourceCache.usePrimaryServer && adapter.urls[selectedIndex].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
            MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        } else {
            MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // urls is reset to the list matching the current server flag.
        if (ResourceCache.usePrimaryServer) {
            // Every failure reassigns urls, so any change made to that array during the session is
            // dropped.
            adapter.urls = adapter.primaryUrls;
        } else {
            adapter.urls = adapter.secondaryUrls;
        }
        // Set to true on failure and false on success; downloadProgress shows its "server busy"
        // toast only while it is true.
        ResourceCache.cacheEnabled = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Response<File> result) {
        // An unsuccessful response leaves the dialog and loading view unchanged.
        if (result.isSuccessful()) {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadingView.stop();

            Context context = adapter.context;
            String unzipBase = result.body().getAbsolutePath();
            // The archive must be unzipped before the zip file is deleted below.
            FileUtils.unzipEffect(unzipBase);

            AnalyticsHelper.setDownloadState("50109_", position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "downloaded");

            File file = result.body();

            if (file != null && file.exists()) {
                file.delete();
            }

            ResourceCache.cacheEnabled = false;
            File effectDir = new File(adapter.downloadDir + java.io.File.separator + "50109_" + position);
            // Applying the sticker mirrors the "downloaded" branch of DownloadClickListener: the
            // same folder path and EffectInfo values, with this row as the selection.
            adapter.selectedPosition = selectedIndex;

            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo("50109_" + position, 3, effectDir.getPath(), "50109_" + position, "effect");

            if (adapter.effectChangeListener != null) {
                ((StickerSelectListener) adapter.effectChangeListener).onStickerSelected(effectInfo);
            }

            adapter.notifyDataSetChanged();
            // The dialog is dismissed last, after the list has been refreshed with the new
            // selection.
            adapter.progressDialog.dismiss();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The percentage uses float math; for example, 512 of 2048 bytes gives 0.25 × 100 = 25. A
        // totalSize of 0 gives NaN or infinity, which Math.round turns into 0 or
        // Integer.MAX_VALUE.
        int progress2 = Math.round((progress.currentSize * 1.0f) / progress.totalSize * 1.0f * 100.0f);
        progressBar.setProgress(progress2);

        // Only the final callback, after all bytes have arrived, measures the elapsed time.
        if (progress.currentSize == progress.totalSize) {

            progressText.setText(adapter.context.getResources().getString(2131689610));
            long downloadCost = System.currentTimeMillis() - startTime;
            // Integer division truncates, so 30999 ms counts as 30 s and stays in the first
            // branch.
            long downloadSeconds = downloadCost / 1000;
            if (downloadSeconds <= 30) {
                MobclickAgent.onEvent(adapter.context, "download_time_live_sticker_para", String.valueOf(downloadSeconds));
            } else {
                // Any duration above 30 s is sent as "31", so the event only ever holds values
                // from 0 to 31.
                MobclickAgent.onEvent(adapter.context, "download_time_live_sticker_para", "31");
                // The toast appears only while cacheEnabled is true, for example after an earlier
                // error here and before any success.
                if (ResourceCache.cacheEnabled) {
                    try {
                        me.drakeet.support.toast.ToastCompat.makeText(adapter.context, "The server is busy, please try later", 0).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ResourceCache.usePrimaryServer && adapter.urls[selectedIndex].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                    MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);

                } else {
                    MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                }
                if (ResourceCache.usePrimaryServer) {
                    adapter.urls = adapter.primaryUrls;
                } else {
                    adapter.urls = adapter.secondaryUrls;
                }

                ResourceCache.cacheEnabled = true;
            }
        }
    }
}
