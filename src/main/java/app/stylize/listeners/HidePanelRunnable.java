package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * After the first layout: parks the folder panel one height below its place, hidden.
 */
public class HidePanelRunnable implements Runnable {
    public final StylizeImageSelectActivity activity;

    public HidePanelRunnable(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StylizeImageSelectActivity.getFolderRecycler(activity).setTranslationY(StylizeImageSelectActivity.getFolderRecycler(activity).getHeight());
        StylizeImageSelectActivity.getFolderRecycler(activity).setVisibility(View.GONE);
    }
}
