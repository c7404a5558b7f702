/*
 * Sends the "start_sleep_timer" action whenever the dialog it is registered on is dismissed;
 * GlassesItemClickListener sends "stop_sleep_timer" when a download starts.
 */
package app.effect.download;

import android.content.DialogInterface;

import app.analytics.AnalyticsHelper;

public class NewEffectsDismissListener implements DialogInterface.OnDismissListener {
    public final NewEffectsAdapter adapter;

    public NewEffectsDismissListener(NewEffectsAdapter newEffectsAdapter) {
        this.adapter = newEffectsAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AnalyticsHelper.sendAction("start_sleep_timer", this.adapter.context);
    }
}
