/*
 * Closes a given dialog when a view is clicked; the constructor's first argument is ignored and
 * only the dialog is kept.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public class DismissDialogOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogOnClickListener(ShowImageDetailOnClickListener outerContext, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
