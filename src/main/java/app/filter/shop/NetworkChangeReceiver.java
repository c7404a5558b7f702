/*
 * Broadcast receiver tied to the filter shop activity. On a connectivity change with no network it
 * resets the adapter's downloads and shows a short toast; when the network is back it sets the
 * adapter's downloadEnabled flag. The "finish_filter_effect_shop_activity" action closes the
 * activity.
 */
package app.filter.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

import app.camera.listener.CommonUtils;

import me.drakeet.support.toast.ToastCompat;

/**
 * 滤镜商店的BroadcastReceiver
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public final FilterEffectShopActivity activity;

    public NetworkChangeReceiver(FilterEffectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Each action is tested on its own, so a single broadcast triggers at most the branch that
        // matches its action.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (CommonUtils.isNetworkUnavailable(activity.getApplicationContext())) {
                // The adapter may not exist yet when a broadcast arrives, so every use is guarded
                // by a null check.
                if (FilterEffectShopActivity.getFilterAdapter(activity) != null) {
                    FilterEffectShopActivity.getFilterAdapter(activity).resetDownloads();
                }
                try {
                    // One toast is kept on the activity and reused: it is created on the first
                    // loss of network, and later broadcasts only replace its text, so repeated
                    // changes do not stack new toasts.
                    if (FilterEffectShopActivity.getToast(activity) == null) {
                        FilterEffectShopActivity.setToast(activity,
                                ToastCompat.makeText(activity, 2131689748, Toast.LENGTH_SHORT));
                    }
                    else {
                        FilterEffectShopActivity.getToast(activity).setText(2131689748);
                    }
                    FilterEffectShopActivity.getToast(activity).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (FilterEffectShopActivity.getFilterAdapter(activity) != null) {
                    // The adapter reads this flag; while the network was down, resetDownloads
                    // handled the adapter state instead.
                    FilterEffectShopActivity.getFilterAdapter(activity).downloadEnabled = true;
                }
            }
        }
        if (intent.getAction().equals("show_filter_rewarded_video_ad")) {
        }
        if (intent.getAction().equals("finish_filter_effect_shop_activity")) {
            activity.finish();
        }
    }
}
