/*
 * Handles the cancel button of a sticker download dialog. It closes the dialog and cancels the
 * OkGo request tagged with the item position. It then puts the row back from the spinning loader
 * to the download icon, hides the red dot, resets the stored "summer_" state for index and redraws
 * the list.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;

import com.lzy.okgo.OkGo;

/**
 * 取消的监听器
 */
public class CancelClickListener implements View.OnClickListener {

    public final SummerStickerAdapter adapter;
    public final int position;
    public final SummerStickerAdapter.SummerViewHolder holder;
    public final int index;

    public CancelClickListener(SummerStickerAdapter adapter, int position, SummerStickerAdapter.SummerViewHolder holder, int index) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        // 取消对应的下载请求
        OkGo.getInstance().cancelTag(Integer.valueOf(position));
        // The loader is stopped as well as hidden so it does not keep animating while invisible.
        holder.loadingView.setVisibility(View.GONE);
        holder.loadingView.stop();
        holder.downloadIcon.setVisibility(View.VISIBLE);
        // 隐藏小红点
        holder.redDot.setVisibility(View.GONE);
        // 清除对应的标记
        AnalyticsHelper.putWithBuilder(AnalyticsHelper.newBuilder("summer_"), index, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), null);
        adapter.notifyDataSetChanged();
    }
}
