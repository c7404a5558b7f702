/*
 * Stores loaded folders on the activity, then gives SelectFirstImageTask to runOnUiThread, which
 * runs it at once on the UI thread or posts it there; storing first lets the task read the list.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import java.util.ArrayList;

import app.picker.loader.FolderLoadCallback;
import app.picker.model.Folder;

public class ImageLoadCallback implements FolderLoadCallback {
    public final ImageSingleSelectorActivity activity;

    public ImageLoadCallback(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> result) {
        ImageSingleSelectorActivity.setFolders(activity, result);
        activity.runOnUiThread(new SelectFirstImageTask(this));
    }
}
