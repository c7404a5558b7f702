package app.stylize.listeners;

import com.image.singleselector.entry.Image;

import app.picker.adapter.ImageAdapter;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * A tap on a picture picks it and goes on at once to the screen the picker was opened for.
 */
public class ImagePickListener implements ImageAdapter.ImageClickListener {
    public final StylizeImageSelectActivity activity;

    public ImagePickListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderItemClick(Image image, int position) {
        StylizeImageSelectActivity.confirmSelected(activity);
    }
}
