/*
 * Dialog button handler that starts the system Wi-Fi settings screen from the shop activity and
 * then cancels the dialog.
 */
package app.filter.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikWifiSettingsListener
implements DialogInterface.OnClickListener{

    public final GartaVikActivity activity;

    public GartaVikWifiSettingsListener(GartaVikActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,int which){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
        dialog.cancel();
    }
}
