/*
 * Runnable, posted to the UI thread by ImageListCallback, that builds the folder list and switches
 * to the first loaded folder. When the stored folder list is null or empty it does nothing, so no
 * folder gets selected.
 */
package app.editor.filter;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Selects the first loaded folder, if there is one
 */
public class FirstImageSelector implements Runnable {
    public final ImageListCallback owner;

    public FirstImageSelector(ImageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (EditImageSelectActivity.getFolders(owner.activity) != null && !EditImageSelectActivity.getFolders(owner.activity).isEmpty()) {
            EditImageSelectActivity.initFolderList(owner.activity);
            EditImageSelectActivity.switchFolder(owner.activity, EditImageSelectActivity.getFolders(owner.activity).get(0));
        }
    }
}
