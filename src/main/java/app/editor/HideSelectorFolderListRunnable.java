/*
 * Hides the selector's folder list by shifting it down by its own height and then setting it GONE.
 * getHeight() is 0 before the view is laid out, so a run before layout shifts it by nothing.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class HideSelectorFolderListRunnable implements Runnable {
    public final ImageSingleSelectorActivity activity;

    public HideSelectorFolderListRunnable(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageSingleSelectorActivity.getFolderRecycler(activity).setTranslationY(ImageSingleSelectorActivity.getFolderRecycler(activity).getHeight());
        ImageSingleSelectorActivity.getFolderRecycler(activity).setVisibility(View.GONE);
    }
}
