/*
 * Click handler that dismisses the given dialog. Of the constructor arguments, only the dialog is
 * kept.
 */
package app.camera.listener;

import android.app.Dialog;
import android.view.View;

public class RateDialogSettingsTextDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public RateDialogSettingsTextDismissListener(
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
