package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import camera.editor.artist.cam.MainActivity;

/**
 * OK on the permission explanation: closes the dialog, then asks for camera and storage.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DismissDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MainActivity.requestPermissions(activity);
    }
}
