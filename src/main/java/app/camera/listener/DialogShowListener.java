/*
 * Once the dialog is shown, recolours its positive button and gives it a click handler that
 * dismisses the dialog.
 */
package app.camera.listener;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogShowListener(FiltersClickListener filtersClickListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // -1 is DialogInterface.BUTTON_POSITIVE, and this lookup runs inside onShow, after the
        // dialog has been shown.
        Button button = this.dialog.getButton(-1);
        button.setTextColor(-564458);
        button.setOnClickListener(new FilterHintDismissListener(this));
    }
}
