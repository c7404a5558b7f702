/*
 * Click handler that dismisses its dialog; showAboutDialog attaches it to the
 * ContainerImgVisitStore image.
 */
package app.about;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(AboutFragment fragment, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
