/*
 * Click handler that passes the "show_coin_system_view" event to AnalyticsHelper together with the
 * activity's LocalBroadcastManager; the activity is kept only to get that manager.
 */
package app.editimage.listeners;

import android.view.View;

import app.analytics.AnalyticsHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class CoinSystemClickListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public CoinSystemClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.sendEvent("show_coin_system_view", LocalBroadcastManager.getInstance(this.activity));
    }
}
