/*
 * Forwards a folder choice from FolderAdapter to the single selector activity: it applies the
 * folder first, then closes the folder list. FolderClickListener has already moved the check mark
 * to the tapped row before this is called.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import app.picker.adapter.FolderAdapter;
import app.picker.model.Folder;

public class SingleFolderSelectedListener implements FolderAdapter.FolderSelectListener {
    public final ImageSingleSelectorActivity activity;

    public SingleFolderSelectedListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(Folder folder) {
        ImageSingleSelectorActivity.onFolderSelected(activity, folder);
        ImageSingleSelectorActivity.dismissFolderList(activity);
    }
}
