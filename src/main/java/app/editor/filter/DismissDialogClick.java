/*
 * Click listener that dismisses the dialog it was built with; the ShowImageInfoClick argument is
 * accepted but not kept.
 */
package app.editor.filter;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses dialog on view click
 */
public class DismissDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClick(ShowImageInfoClick outer, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
