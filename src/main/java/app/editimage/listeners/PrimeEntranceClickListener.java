/*
 * Click handler that makes three reporting calls for one tap: "show_prime_view" through
 * AnalyticsHelper with the activity's LocalBroadcastManager, then a MobclickAgent event
 * "prime_entrance_para" with the value "editpage", and a MobclickAgent event
 * "topbar_edit_click_prime".
 */
package app.editimage.listeners;

import android.view.View;

import app.analytics.AnalyticsHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.umeng.analytics.MobclickAgent;

public class PrimeEntranceClickListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public PrimeEntranceClickListener(EditImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.sendEvent("show_prime_view", LocalBroadcastManager.getInstance(this.activity));
        MobclickAgent.onEvent(this.activity, "prime_entrance_para", "editpage");
        MobclickAgent.onEvent(this.activity, "topbar_edit_click_prime");
    }
}
