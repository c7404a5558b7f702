/*
 * Click handler that only dismisses the dialog it was given; the activity argument is accepted but
 * not stored.
 */
package app.editimage.listeners;

import android.app.Dialog;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissListener(EditImageActivity activity, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
