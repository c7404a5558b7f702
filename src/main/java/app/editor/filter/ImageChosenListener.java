/*
 * Folder selection callback that first switches the activity's image list to the chosen folder and
 * then closes the folder list, so the panel closes after the new folder is applied.
 */
package app.editor.filter;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

import app.picker.adapter.FolderAdapter;
import app.picker.model.Folder;

/**
 * Listens for folder selection and filters displayed images
 */
public class ImageChosenListener implements FolderAdapter.FolderSelectListener {
    public final EditImageSelectActivity activity;

    public ImageChosenListener(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(Folder folder) {
        EditImageSelectActivity.switchFolder(activity, folder);
        EditImageSelectActivity.closeFolderList(activity);
    }
}
