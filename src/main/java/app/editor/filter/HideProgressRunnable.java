/*
 * Runnable that sets the stored activity's progress view to GONE, removing the loading indicator
 * when it runs.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

public class HideProgressRunnable implements Runnable {

    public final EditImageActivity activity;

    public HideProgressRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditImageActivity.getProgressView(activity).setVisibility(View.GONE);
    }

}
