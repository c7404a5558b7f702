/*
 * Dialog button listener that only dismisses the dialog it is attached to; the activity passed to
 * its constructor is not kept.
 */
package app.editor.filter;

import android.content.DialogInterface;

import camera.editor.artist.cam.edit.EditImageActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(EditImageActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
