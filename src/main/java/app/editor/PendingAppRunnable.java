/*
 * Chooses which image folder the production screen opens once folders are loaded, by matching
 * folder names against the shared pending text. It reads the folder list the callback stored on
 * the activity, marks a match only when the cached package name is one of two given values, and
 * falls back to the first folder when nothing has been marked. It then shows the folder list. It
 * runs on the UI thread because PendingImageLoadCallback posts it with runOnUiThread.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.camera.listener.CommonUtils;
import app.picker.model.Folder;

public class PendingAppRunnable implements Runnable {
    public final PendingImageLoadCallback callback;

    public PendingAppRunnable(PendingImageLoadCallback Callback) {
        this.callback = Callback;
    }

    @Override
    public void run() {
        // If the list is null or empty nothing happens at all, not even showFolderList, so the
        // screen keeps its earlier state.
        if (ImageProductionActivity.getFolders(callback.activity) != null && !ImageProductionActivity.getFolders(callback.activity).isEmpty()) {
            int size = ImageProductionActivity.getFolders(callback.activity).size();

            // The loop does not stop at a match, so if several folders share the pending name, the
            // last one wins. For example, with folders [All, Camera, Screenshots], pending text
            // "Camera" and a matching package, index 1 is chosen.
            for (int i = 0; i < size; ++i) {
                Folder folder = (Folder) ImageProductionActivity.getFolders(callback.activity).get(i);
                // The name match alone is not enough; the package check below must also pass,
                // otherwise the folder is skipped.
                if (folder.name.equals(CommonUtils.pendingText)) {
                    if (ImageProductionActivity.getCachedPackageName(callback.activity).equals("com.nice.photo.editor")) {
                        ImageProductionActivity.setVisibleToUser(callback.activity, true);
                        ImageProductionActivity.setFolderIndex(callback.activity, i);
                        ImageProductionActivity.setFolderOf(callback.activity, (Folder) ImageProductionActivity.getFolders(callback.activity).get(i));
                    } else if (ImageProductionActivity.getCachedPackageName(callback.activity).equals("com.photo.collage.photo.grid")) {
                        ImageProductionActivity.setVisibleToUser(callback.activity, true);
                        ImageProductionActivity.setFolderIndex(callback.activity, i);
                        ImageProductionActivity.setFolderOf(callback.activity, (Folder) ImageProductionActivity.getFolders(callback.activity).get(i));
                    }
                }
            }

            // The visible flag is only ever set true here, never reset, so a true value left from
            // an earlier run also skips this fallback.
            if (!ImageProductionActivity.isVisibleToUserOf(callback.activity)) {
                // Fallback: index 0 is used as the folder, but the folder index is not updated
                // here.
                ImageProductionActivity.setFolderOf(callback.activity, (Folder) ImageProductionActivity.getFolders(callback.activity).get(0));
            }

            ImageProductionActivity.showFolderList(callback.activity);
        }
    }
}
