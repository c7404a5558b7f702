/*
 * Chooses which image folder the production screen opens once folders are loaded, by matching
 * folder names against the activity's folder path. It reads the list ProductionImageLoadCallback
 * stored on the activity. A matching folder is marked as current only when the cached package name
 * equals one of two given values; otherwise the first folder is used. It then shows the folder
 * list. ProductionImageLoadCallback queues it with runOnUiThread, so it runs on the UI thread.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.picker.model.Folder;

public class SelectEditorRunnable implements Runnable {
    public final ProductionImageLoadCallback callback;

    public SelectEditorRunnable(ProductionImageLoadCallback productionImageLoadCallback) {
        this.callback = productionImageLoadCallback;
    }

    @Override
    public void run() {
        // With a null or empty list the method does nothing, including not showing the folder
        // list.
        if (ImageProductionActivity.getFolders(callback.activity) != null && !ImageProductionActivity.getFolders(callback.activity).isEmpty()) {
            int size = ImageProductionActivity.getFolders(callback.activity).size();

            int i;
            // The loop runs to the end without breaking, so when several folders match, the last
            // match sets the index and folder. For example, with folders [All, DCIM, Downloads],
            // folder path "DCIM" and a matching package, index 1 is chosen.
            for (i = 0; i < size; ++i) {
                Folder folder = (Folder) ImageProductionActivity.getFolders(callback.activity).get(i);
                // Compares the folder's name with the activity's folder path. A name match under
                // any other package name leaves the state untouched.
                if (folder.name.equals(ImageProductionActivity.getFolderPath(callback.activity))) {
                    if (ImageProductionActivity.getCachedPackageName(callback.activity).equals("com.nice.photo.editor")) {
                        ImageProductionActivity.setVisibleToUser(callback.activity, true);
                        ImageProductionActivity.setFolderIndex(callback.activity, i);
                        ImageProductionActivity.setFolderOf(callback.activity,
                                (Folder) ImageProductionActivity.getFolders(callback.activity).get(i));
                    } else if (ImageProductionActivity.getCachedPackageName(callback.activity).equals("com.photo.collage.photo.grid")) {
                        ImageProductionActivity.setVisibleToUser(callback.activity, true);
                        ImageProductionActivity.setFolderIndex(callback.activity, i);
                        ImageProductionActivity.setFolderOf(callback.activity,
                                (Folder) ImageProductionActivity.getFolders(callback.activity).get(i));
                    }
                }
            }

            // The visible flag is set only in the loop above and never cleared here, so if it was
            // already true from an earlier run, the fallback is skipped.
            if (!ImageProductionActivity.isVisibleToUserOf(callback.activity)) {
                // Fallback: index 0 is used as the folder, but the folder index is not updated
                // here.
                ImageProductionActivity.setFolderOf(callback.activity,
                        (Folder) ImageProductionActivity.getFolders(callback.activity).get(0));
            }

            ImageProductionActivity.showFolderList(callback.activity);
        }
    }
}
