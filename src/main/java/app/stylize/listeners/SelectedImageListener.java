package app.stylize.listeners;

import app.picker.adapter.FolderAdapter;
import app.picker.model.Folder;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * A folder picked in the panel fills the grid, and the panel closes.
 */
public class SelectedImageListener implements FolderAdapter.FolderSelectListener {
    public final StylizeImageSelectActivity activity;

    public SelectedImageListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(Folder folder) {
        StylizeImageSelectActivity.changeFolder(activity, folder);
        StylizeImageSelectActivity.closeFolderPanel(activity);
    }
}
