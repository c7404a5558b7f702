/*
 * When the held dialog is shown, recolors its positive button and gives that button a
 * DismissClickListener built with this listener, so that listener decides what a positive click
 * does.
 */
package app.camera.listener;

import android.content.DialogInterface;
import android.widget.Button;

import com.camera.function.main.ui.CameraMainActivity;

import androidx.appcompat.app.AlertDialog;

public class ButtonStyleOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog builder;

    public ButtonStyleOnShowListener(CameraMainActivity activity, AlertDialog builder) {
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog buttons exist only once the dialog is shown, so this lookup has to happen in
        // onShow rather than in the constructor.
        Button positive = this.builder.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(-564458);
        positive.setOnClickListener(new DismissClickListener(this));
    }
}
