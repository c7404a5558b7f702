/*
 * Wires the delete dialog's two buttons once the dialog is shown: positive starts deletion through
 * ConfirmDeleteListener, negative only dismisses. Both buttons get the same text colour.
 */
package app.editor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public class DeleteDialogShowListener implements DialogInterface.OnShowListener{
    public final DeleteSelectedImagesClickListener owner;
    public final AlertDialog dialog;

    public DeleteDialogShowListener(DeleteSelectedImagesClickListener owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog.getButton returns the buttons only after the dialog is shown, which is why
        // this wiring waits for onShow.
        Button btnPositive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(0xFFED920F);
        btnPositive.setOnClickListener(new ConfirmDeleteListener(this));

        Button btnNegative = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(0xFFED920F);
        btnNegative.setOnClickListener(new DismissDialogListener(this));
    }
}
