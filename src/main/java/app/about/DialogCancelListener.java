/*
 * Click handler that dismisses the dialog it was given; showAboutDialog attaches it to TxtCancel.
 */
package app.about;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelListener(AboutFragment fragment, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
