/*
 * Closes the dialog it is attached to, whichever button triggered it.
 */
package app.editor;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(previewMode previewMode) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        // dismiss() closes the dialog without raising a cancel event, unlike cancel() used in the
        // other dialog listeners.
        dialogInterface.dismiss();
    }
}
