/*
 * Dialog button handler that opens the system Wi-Fi settings screen from the shop activity, then
 * cancels the dialog.
 */
package app.filter.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

public
class EffectShopWifiListener
implements DialogInterface.OnClickListener{

    /**
     * Only used to start the settings screen.
     */
    public final FilterEffectShopActivity activity;

    public EffectShopWifiListener(FilterEffectShopActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,int which){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
        dialog.cancel();
    }
}
