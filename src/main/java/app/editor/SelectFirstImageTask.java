/*
 * Runnable queued by ImageLoadCallback that, when the activity's folder list is non-null and
 * non-empty, builds the folder list and selects its first folder; otherwise it does nothing.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import app.picker.model.Folder;

public class SelectFirstImageTask implements Runnable {
    /**
     * Holds the callback, so the activity is reached through the callback's own activity field.
     */
    public final ImageLoadCallback activity;

    public SelectFirstImageTask(ImageLoadCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check runs first so isEmpty is never called on null, and the check makes index
        // 0 below valid.
        if (ImageSingleSelectorActivity.getFolders(activity.activity) != null && !ImageSingleSelectorActivity.getFolders(activity.activity).isEmpty()) {
            ImageSingleSelectorActivity.initFolderList(activity.activity);
            ImageSingleSelectorActivity.onFolderSelected(activity.activity, (Folder) ImageSingleSelectorActivity.getFolders(activity.activity).get(0));
        }
    }
}
