/*
 * Dismisses the dialog it was given whenever the view it is attached to is clicked.
 */
package app.editor.ui;

import android.app.Dialog;
import android.view.View;


public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissListener(VideoDetailClickListener listener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
