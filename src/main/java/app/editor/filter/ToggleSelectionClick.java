/*
 * Click listener that toggles the folder list: clicks are ignored until isFolderListReady is true,
 * after which a visible list is closed and a hidden one is expanded through the activity's
 * helpers.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Toggles folder selection panel visibility
 */
public class ToggleSelectionClick implements View.OnClickListener {
    public final EditImageSelectActivity activity;

    public ToggleSelectionClick(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EditImageSelectActivity.isFolderListReady(activity)) {
            if (EditImageSelectActivity.isFolderListVisible(activity)) {
                EditImageSelectActivity.closeFolderList(activity);
            } else {
                EditImageSelectActivity.expandFolderList(activity);
            }
        }
    }
}
