/*
 * Dialog button handler that only dismisses the dialog it was pressed on. The activity argument is
 * not stored.
 */
package app.stylize.listeners;

import android.content.DialogInterface;

import camera.editor.artist.cam.stylize.TensorActivity;

public class DialogDismissClick implements DialogInterface.OnClickListener {
    public DialogDismissClick(TensorActivity activity) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
