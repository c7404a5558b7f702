/*
 * A Runnable that, when run, hides the activity's time label through the activity's static helper,
 * for whatever thread or handler it is handed to.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ActivityInitRunnable implements Runnable {
    public final ImageProductionActivity activity;

    public ActivityInitRunnable(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Goes through the static accessor with the stored activity instead of calling an instance
        // method directly.
        ImageProductionActivity.hideTimeLabel(activity);
    }
}
