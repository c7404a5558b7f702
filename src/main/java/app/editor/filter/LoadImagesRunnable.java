/*
 * Runnable that calls the activity's hideScrollDate; ScrollRefreshListener calls the matching
 * showScrollDate while the gallery scrolls.
 */
package app.editor.filter;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Hides the date text
 */
public class LoadImagesRunnable implements Runnable {
    public final EditImageSelectActivity activity;

    public LoadImagesRunnable(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditImageSelectActivity.hideScrollDate(activity);
    }
}
