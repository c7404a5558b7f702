/*
 * Records a "start_sleep_timer" event with the adapter's context whenever the pack download dialog
 * is dismissed.
 */
package app.camera.listener;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

// Dismiss listener of the pack download dialog.
public class SleepTimerDismissListener implements DialogInterface.OnDismissListener {
    public final EmojiPackAdapter adapter;

    public SleepTimerDismissListener(EmojiPackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires on every dismissal, whether from the close button, refreshDownloadState or other
        // code.
        AnalyticsHelper.recordEvent("start_sleep_timer", adapter.context);
    }
}
