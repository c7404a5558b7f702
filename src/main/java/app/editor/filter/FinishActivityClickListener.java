/*
 * Dialog button listener that finishes the stored activity and then overrides the closing
 * transition: 0 gives no enter animation, and the second argument names the exit animation
 * resource.
 */
package app.editor.filter;

import android.content.DialogInterface;

import camera.editor.artist.cam.edit.EditImageActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

    public final EditImageActivity activity;

    public FinishActivityClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.overridePendingTransition(0, 2130771983);
    }

}
