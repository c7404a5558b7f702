/*
 * When the scene download dialog closes, sends the "start_sleep_timer" action through
 * AnalyticsHelper with the adapter's context; showDownloadDialog attaches it to each dialog.
 */
package app.effect.download;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

/**
 * 特效下载对话框关闭事件的监听器
 */
public class SceneDismissListener implements DialogInterface.OnDismissListener {

    public final SceneAdapter adapter;

    public SceneDismissListener(SceneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AnalyticsHelper.sendAction("start_sleep_timer", adapter.context);
    }
}
