/*
 * Sends the start_sleep_timer action through AnalyticsHelper each time a frame download dialog
 * closes, whether by cancel, error or success.
 */
package app.effect.download;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

public class FrameDismissListener implements DialogInterface.OnDismissListener {
    public final EffectFrameAdapter adapter;

    public FrameDismissListener(EffectFrameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AnalyticsHelper.sendAction("start_sleep_timer", this.adapter.context);
    }
}
