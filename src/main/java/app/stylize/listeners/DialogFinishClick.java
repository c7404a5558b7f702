/*
 * Dialog button handler that closes the whole activity, not just the dialog.
 */
package app.stylize.listeners;

import android.content.DialogInterface;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.TensorActivity;

public class DialogFinishClick implements DialogInterface.OnClickListener {
    public final TensorActivity activity;

    public DialogFinishClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        // Passes 0 for the enter animation and slides the finishing screen down as it leaves.
        activity.overridePendingTransition(0, R.anim.slide_down_out);

    }
}
