package app.camera.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog passed in; the click on the view does nothing else.
 */
public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(
        final CameraPreferenceFragment fragment,
        final Dialog dialog
    ) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
