/*
 * Click listener that closes the given activity's folder list through the static closeFolderList
 * helper and ignores which view was clicked.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Hides the folder list on click
 */
public class ConfirmSelectionClick implements View.OnClickListener {
    public final EditImageSelectActivity activity;

    public ConfirmSelectionClick(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageSelectActivity.closeFolderList(activity);
    }
}
