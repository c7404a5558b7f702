/*
 * Negative-button handler of the delete dialog; it only dismisses the dialog held by
 * DeleteDialogShowListener and leaves the selection unchanged.
 */
package app.editor.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener{
    public final DeleteDialogShowListener dialogListener;

    public DismissDialogListener(DeleteDialogShowListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        dialogListener.dialog.dismiss();
    }
}
