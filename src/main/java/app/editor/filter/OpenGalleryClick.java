/*
 * Click listener that calls the activity's confirmSelected, the same action
 * SelectorRefreshListener triggers when a gallery item is clicked.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Confirms the current selection on click
 */
public class OpenGalleryClick implements View.OnClickListener {
    public final EditImageSelectActivity activity;

    public OpenGalleryClick(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageSelectActivity.confirmSelected(activity);
    }
}
