/*
 * Handles the exit choice of a dialog: it cancels the dialog and then finishes the activity,
 * leaving the screen.
 */
package app.editor;

import android.content.DialogInterface;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final ImageProductionActivity activity;

    public ExitDialogListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is cancelled before finish() so it is not still attached to a window that is
        // being torn down.
        dialogInterface.cancel();
        activity.finish();
    }
}
