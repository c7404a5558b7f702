/*
 * Image click callback that calls the activity's confirmSelected, ignoring which image and
 * position were clicked, just as OpenGalleryClick does.
 */
package app.editor.filter;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

import com.image.singleselector.entry.Image;

import app.picker.adapter.ImageAdapter;

/**
 * Listens for gallery selection and triggers selector confirmation
 */
public class SelectorRefreshListener implements ImageAdapter.ImageClickListener {
    public final EditImageSelectActivity activity;

    public SelectorRefreshListener(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderItemClick(Image image, int position) {
        EditImageSelectActivity.confirmSelected(activity);
    }
}
