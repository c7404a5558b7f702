/*
 * Runnable that, when run, passes the activity to its static hideScrollTime helper; it keeps no
 * state beyond the activity.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class LoadImagesTask implements Runnable {
    public final ImageSingleSelectorActivity activity;

    public LoadImagesTask(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageSingleSelectorActivity.hideScrollTime(activity);
    }
}
