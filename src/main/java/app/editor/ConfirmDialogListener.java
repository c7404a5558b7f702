/*
 * Handles the confirm button of a dialog: it closes the dialog, opens the app's system settings
 * screen, then records a true flag on the activity.
 */
package app.editor;

import android.content.DialogInterface;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ImageProductionActivity activity;

    public ConfirmDialogListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it is already gone when the settings screen comes to
        // the front.
        dialog.cancel();
        ImageProductionActivity.launchAppSettings(activity);
        // The flag is set after the settings launch so the activity can tell, when the user
        // returns, that it sent them away.
        ImageProductionActivity.echoFlag(activity, true);
    }
}
