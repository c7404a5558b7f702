/*
 * Handles a tap on a sticker row by reading its "summer_<position>" download state. A downloaded
 * item whose folder exists is selected and sent to the adapter's listener as an EffectInfo; if the
 * folder is gone, the selection is cleared and the state reset. Otherwise a download starts only
 * when the network is up and nothing is stored yet: the row shows the spinner, the state becomes
 * "downloading", the dialog opens and the sleep timer is stopped. Without network a "No network"
 * toast appears.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.camera.listener.SummerEffectSelectListener;
import app.camera.effect.EffectRegistry;
import app.analytics.AnalyticsHelper;

import java.io.File;

/**
 * 效果项点击监听器
 */
public class SceneItemClickListener implements View.OnClickListener {

    public final SummerStickerAdapter adapter;
    public final int position;
    public final int index;
    public final SummerStickerAdapter.SummerViewHolder holder;

    public SceneItemClickListener(SummerStickerAdapter adapter, int position, int index, SummerStickerAdapter.SummerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 读取当前点中的特效的下载状态
        String value = PreferenceManager.getDefaultSharedPreferences(adapter.context)
                .getString(AnalyticsHelper.newBuilder("summer_").append(position).toString(), null);
        // Same folder path that DownloadCallback.onSuccess builds, e.g. cacheDir/summer_7 for
        // position 7.
        File srcFile = new File(adapter.cacheDir + File.separator + "summer_" + position);
        // 如果已下载
        if (value != null && value.equals("downloaded")) {
            // 判断是否有对应的文件夹
            if (srcFile.exists() && srcFile.isDirectory()) {
                // 更新选中的效果的索引
                adapter.selectedIndex = index;
                // 创建EffectInfo对象
                EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(AnalyticsHelper.newBuilder("summer_").append(position).toString(), 3,
                        srcFile.getPath(), AnalyticsHelper.newBuilder("summer_").append(position).toString(), "effect");
                // 通知观察者
                SummerStickerAdapter.WorldEffectListener listener = adapter.listener;
                if (listener != null) {
                    ((SummerEffectSelectListener) listener).onEffectSelected(effectInfo);
                }
                adapter.notifyDataSetChanged();
            }
            else {
                // A "downloaded" mark with no folder on disk is treated as not downloaded, so the
                // next tap takes the download path.
                adapter.clearSelection();
                // 删除标记
                AnalyticsHelper.putWithBuilder(AnalyticsHelper.newBuilder("summer_"), position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), null);
            }
        }
        // 需要下载
        else {
            if (adapter.isNetworkAvailable(adapter.context)) {
                // A stored "downloading" value ends up here and does nothing, so a second tap
                // during a download starts no new request.
                if (value == null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.loadingView.start();
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.redDot.setVisibility(View.GONE);
                    AnalyticsHelper.putWithBuilder(AnalyticsHelper.newBuilder("summer_"), position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "downloading");

                    adapter.showDownloadDialog(holder, index, position);

                    AnalyticsHelper.sendAction("stop_sleep_timer", adapter.context);
                    // 清除小红点
                    if (position > 20) {
                        // Only rows above 20 get the "clear" red-dot flag; e.g. position 21 is
                        // marked and position 20 is not.
                        AnalyticsHelper.putWithBuilder(AnalyticsHelper.newBuilder("summer_red_point_"), position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "clear");
                    }
                }
            }
            else {
                // Errors from showing the toast are only printed, so the click handler does not
                // throw.
                try {
                    me.drakeet.support.toast.ToastCompat.makeText(adapter.context, "No network", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
