/*
 * When the dialog it is attached to is dismissed, sends the "start_sleep_timer" event, the
 * counterpart of the "stop_sleep_timer" event DownloadClickListener sends when it opens the
 * download dialog.
 */
package app.effect.download;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

public class SleepTimerDismissListener implements DialogInterface.OnDismissListener {
    public final StickerLoader adapter;

    public SleepTimerDismissListener(StickerLoader adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        AnalyticsHelper.trackEvent("start_sleep_timer", adapter.context);
    }
}
