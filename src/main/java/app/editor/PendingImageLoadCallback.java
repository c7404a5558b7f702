/*
 * Receives the loaded folder list, stores it on the activity and hands the selection step to
 * PendingAppRunnable on the UI thread.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import java.util.ArrayList;

import app.picker.loader.FolderLoadCallback;
import app.picker.model.Folder;

public class PendingImageLoadCallback implements FolderLoadCallback {
    public final ImageProductionActivity activity;

    public PendingImageLoadCallback(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> folders) {
        // The list must be stored before the runnable is queued, because PendingAppRunnable reads
        // it back from the activity and not from this argument.
        ImageProductionActivity.setFolders(activity, folders);
        // The loader may call back on a worker thread, and views may only be touched on the UI
        // thread; runOnUiThread runs at once if already there, otherwise it posts.
        activity.runOnUiThread(new PendingAppRunnable(this));
    }
}
