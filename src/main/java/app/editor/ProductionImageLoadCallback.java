/*
 * Receives the loaded folder list, stores it on the activity and hands the selection step to
 * SelectEditorRunnable on the UI thread.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import java.util.ArrayList;

import app.picker.loader.FolderLoadCallback;
import app.picker.model.Folder;

public class ProductionImageLoadCallback implements FolderLoadCallback {
    public final ImageProductionActivity activity;

    public ProductionImageLoadCallback(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> folders) {
        // Stored first, since SelectEditorRunnable reads the folders from the activity when it
        // runs later.
        ImageProductionActivity.setFolders(activity, folders);
        // runOnUiThread is needed because the follow-up step updates views; it runs immediately
        // when called on the UI thread and queues otherwise.
        activity.runOnUiThread(new SelectEditorRunnable(this));
    }
}
