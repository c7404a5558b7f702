/*
 * When the dialog it is attached to closes, sends the "start_sleep_timer" action through
 * AnalyticsHelper with the adapter's context, the counterpart of the "stop_sleep_timer" action
 * sent when a download starts.
 */
package app.effect.download;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

/**
 * 特效下载对话框关闭事件的监听器
 */
public class EffectDismissListener implements DialogInterface.OnDismissListener {

    public final SummerStickerAdapter adapter;

    public EffectDismissListener(SummerStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AnalyticsHelper.sendAction("start_sleep_timer", adapter.context);
    }
}
