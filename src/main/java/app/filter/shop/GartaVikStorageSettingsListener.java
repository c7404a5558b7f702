/*
 * Dialog button handler that starts the system internal storage settings screen from the activity
 * and then cancels the dialog.
 */
package app.filter.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikStorageSettingsListener
implements DialogInterface.OnClickListener{

    /**
     * Only used to start the settings screen.
     */
    public final GartaVikActivity activity;

    public GartaVikStorageSettingsListener(GartaVikActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,int which){
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        activity.startActivity(intent);
        dialog.cancel();
    }
}
