package app.stylize.listeners;

import java.util.ArrayList;

import app.picker.loader.FolderLoadCallback;
import app.picker.model.Folder;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * Gets the device's folders from the loader thread; on the main thread it binds the folder panel
 * and shows the first folder (all pictures).
 */
public class ImageListCallback implements FolderLoadCallback {
    public final StylizeImageSelectActivity activity;

    public ImageListCallback(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> folders) {
        StylizeImageSelectActivity.setFolderList(activity, folders);
        activity.runOnUiThread(() -> {
            StylizeImageSelectActivity.initFolderList(activity);
            if (!folders.isEmpty()) {
                StylizeImageSelectActivity.changeFolder(activity, folders.get(0));
            }
        });
    }
}
