/*
 * Receives OkGo file download events for one sticker item and keeps its row, the dialog, the
 * stored state and the server choice in step. Progress events fill the dialog's bar; when the
 * received bytes reach the total it logs the elapsed seconds, and past 30 seconds it logs a
 * timeout event, may show a busy toast and switches the adapter's URL list. Success unzips the
 * archive, marks the item "downloaded", deletes the zip, builds an EffectInfo from the unpacked
 * folder and hands it to the adapter's listener. Failure reverts the row and the state, deletes
 * any file it got and switches the URL list as on a slow download.
 */
package app.effect.download;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.camera.listener.SummerEffectSelectListener;
import app.camera.effect.EffectRegistry;
import app.camera.effect.FileUtils;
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

public class DownloadCallback extends FileCallback {

    public final SummerStickerAdapter adapter;
    public final SummerStickerAdapter.SummerViewHolder holder;
    public final int position;
    public final int index;
    public final NumberProgressBar progressBar;
    public final TextView label;
    /**
     * Wall-clock milliseconds when the download dialog was opened; downloadProgress subtracts it
     * from the current time to get whole seconds of download time.
     */
    public final long startTime;

    public DownloadCallback(SummerStickerAdapter adapter, String url, String filePath, SummerStickerAdapter.SummerViewHolder holder, int position, int index, NumberProgressBar progressBar, TextView label, long startTime) {
        super(url, filePath);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.index = index;
        this.progressBar = progressBar;
        this.label = label;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> result) {
        OkLogger.printStackTrace(result.getException());

        adapter.dialog.dismiss();
        // 取消对应的下载请求
        OkGo.getInstance().cancelTag(Integer.valueOf(index));
        holder.loadingView.setVisibility(View.GONE);
        holder.loadingView.stop();
        holder.downloadIcon.setVisibility(View.VISIBLE);
        // 隐藏小红点
        holder.redDot.setVisibility(View.GONE);
        // 清除对应的标记
        AnalyticsHelper.putWithBuilder(AnalyticsHelper.newBuilder("summer_"), position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), null);

        File zipFile = result.body();
        // 删除下载后的压缩文件
        if (zipFile != null) {
            if (zipFile.exists()) zipFile.delete();
        }
        // The event name depends on two things: whether the primary server is in use and whether
        // the current URL for index contains the fixed marker string. Both branches send
        // frameUrlSourceUnused as the event value.
        if (ResourceCache.usePrimaryServer == true && adapter.urls.get(index).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
            MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        else {
            MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
        }
        // 切换下载地址列表
        if (ResourceCache.usePrimaryServer == true) {
            // With usePrimaryServer true the list becomes summerCn, otherwise summerUs; the flag
            // itself is left unchanged here.
            adapter.urls = ResourceCache.summerCn;
        }
        else {
            adapter.urls = ResourceCache.summerUs;
        }
        // Set true after a failure and false again in onSuccess; downloadProgress reads it to
        // decide whether to show the busy toast.
        ResourceCache.cacheEnabled = true;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Response<File> result) {
        // Acts only when result.isSuccessful() holds; otherwise nothing changes.
        if (result.isSuccessful()) {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadingView.stop();
            Context context = adapter.context;
            // The zip is unzipped from this path before the same file is deleted a few lines
            // further down.
            String absolutePath = result.body().getAbsolutePath();
            AnalyticsHelper.newBuilder("summer_").append(position).toString();
            // 解压缩下载后的文件
            FileUtils.unzipEffect(absolutePath);
            // 设置下载状态
            AnalyticsHelper.putWithBuilder(AnalyticsHelper.newBuilder("summer_"), position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "downloaded");

            File zipFile = result.body();
            // 删除下载后的压缩文件
            if (zipFile != null) {
                if (zipFile.exists()) zipFile.delete();
            }
            ResourceCache.cacheEnabled = false;
            // 已下载的文件夹
            File copyFile = new File(adapter.cacheDir + File.separator + "summer_" + position);
            // selectedIndex takes index while the folder name and preference keys use position, so
            // the two numbers play different roles.
            adapter.selectedIndex = index;
            // 创建EffectInfo对象
            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(AnalyticsHelper.newBuilder("summer_").append(position).toString(), 3,
                    copyFile.getPath(), AnalyticsHelper.newBuilder("summer_").append(position).toString(), "effect");
            // 通知观察者
            SummerStickerAdapter.WorldEffectListener listener = adapter.listener;
            if (listener != null) {
                ((SummerEffectSelectListener) listener).onEffectSelected(effectInfo);
            }
            adapter.notifyDataSetChanged();
            adapter.dialog.dismiss();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The result is rounded to a whole percent, e.g. 1,500,000 of 6,000,000 bytes gives 0.25 *
        // 100 = 25; float division keeps the fraction that integer division would drop.
        progressBar.setProgress(Math.round(progress.currentSize * 1.0f / progress.totalSize * 1.0f * 100));

        if (progress.currentSize == progress.totalSize) {
            label.setText(adapter.context.getResources().getString(2131689610));
            // 下载时间
            long downloadTime = (System.currentTimeMillis() - startTime) / 1000;
            if (downloadTime <= 30) {
                MobclickAgent.onEvent(adapter.context, "download_time_live_sticker_para", String.valueOf(downloadTime));
            }
            else {
                MobclickAgent.onEvent(adapter.context, "download_time_live_sticker_para", "31");
                // The busy toast appears only if cacheEnabled was already true from an earlier
                // failure or slow download; this block sets it true itself at the end.
                if (ResourceCache.cacheEnabled == true) {
                    // Errors from showing the toast are only printed, so the progress callback
                    // keeps running.
                    try {
                        me.drakeet.support.toast.ToastCompat.makeText(adapter.context, "The server is busy, please try later", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ResourceCache.usePrimaryServer == true && adapter.urls.get(index).contains("Exc3HNWXe3n91gtHZYKZk6juUs")) {
                    MobclickAgent.onEvent(adapter.context, "download_from_cn_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                }
                else {
                    MobclickAgent.onEvent(adapter.context, "download_from_us_server_timeout_para", ResourceCache.frameUrlSourceUnused);
                }
                // 切换下载地址列表
                if (ResourceCache.usePrimaryServer == true) {
                    adapter.urls = ResourceCache.summerCn;
                }
                else {
                    adapter.urls = ResourceCache.summerUs;
                }
                ResourceCache.cacheEnabled = true;
            }
        }
    }
}
