/*
 * Runnable that shifts the folder list down by its current height, placing it just below its
 * laid-out position, and hides it. getHeight is 0 before layout, so the shift is zero then.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Moves the folder list down by its own height and hides it
 */
public class PanelSlideOutRunnable implements Runnable {
    public final EditImageSelectActivity activity;

    public PanelSlideOutRunnable(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditImageSelectActivity.getFolderList(activity).setTranslationY(EditImageSelectActivity.getFolderList(activity).getHeight());
        EditImageSelectActivity.getFolderList(activity).setVisibility(View.GONE);
    }
}
