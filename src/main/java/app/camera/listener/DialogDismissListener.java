/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.camera.listener;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(
        final CameraPreferenceFragment fragment,
        final Dialog dialog
    ) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Each click calls dismiss on the same dialog instance.
        this.dialog.dismiss();
    }
}
