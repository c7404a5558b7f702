/*
 * Dismisses the dialog passed at construction when a view is clicked. The adapter argument is not
 * stored.
 */
package app.stylize.listeners;

import android.app.Dialog;
import android.view.View;

import app.editor.filter.preset.OutsideVFilterPreset;

public class DialogCloseClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClick(OutsideVFilterPreset adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
