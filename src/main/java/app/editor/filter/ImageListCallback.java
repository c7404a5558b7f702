/*
 * Folder load callback that stores the loaded folders on the activity, then posts a
 * FirstImageSelector to the UI thread. Storing comes first because the posted runnable reads the
 * folders back from the activity when it runs.
 */
package app.editor.filter;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

import app.picker.loader.FolderLoadCallback;
import app.picker.model.Folder;

import java.util.ArrayList;

/**
 * Receives loaded folder list and selects first folder on UI thread
 */
public class ImageListCallback implements FolderLoadCallback {
    public final EditImageSelectActivity activity;

    public ImageListCallback(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> folders) {
        EditImageSelectActivity.setFolders(activity, folders);
        activity.runOnUiThread(new FirstImageSelector(ImageListCallback.this));
    }
}
