/*
 * Sends the start_sleep_timer action through AnalyticsHelper whenever a glasses download dialog
 * closes, whichever path closed it.
 */
package app.effect.download;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

public class GlassesDismissListener implements DialogInterface.OnDismissListener {
    public final GlassesAdapter adapter;

    public GlassesDismissListener(GlassesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AnalyticsHelper.sendAction("start_sleep_timer", this.adapter.context);
    }
}
