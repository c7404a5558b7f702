/*
 * Reacts to a tap on the prime banner by sending a local show_prime_view broadcast and logging the
 * banner_store_click_prime analytics event through MobclickAgent.
 */
package app.gartavik;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.umeng.analytics.MobclickAgent;

public class PrimeBannerClickListener implements View.OnClickListener {
    
    public final GartaVikActivity activity;
    
    public PrimeBannerClickListener(GartaVikActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_prime_view"));
        MobclickAgent.onEvent(activity, "banner_store_click_prime");
    }
}
