package app.stylize.listeners;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * Posted 1500 ms after the last scroll: fades the date label out.
 */
public class ReloadRunnable implements Runnable {
    public final StylizeImageSelectActivity activity;

    public ReloadRunnable(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StylizeImageSelectActivity.hideTimeText(activity);
    }
}
