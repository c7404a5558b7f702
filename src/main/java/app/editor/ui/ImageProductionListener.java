package app.editor.ui;

import com.image.singleselector.ImageProductionActivity;

import app.gallery.ui.ImageGridAdapter;

/**
 * The gallery grid's photo taps: ImageClickListener hands them to this listener's activity.
 */
public class ImageProductionListener implements ImageGridAdapter.OnItemClickListener {
    public final ImageProductionActivity activity;

    public ImageProductionListener(ImageProductionActivity activity) {
        this.activity = activity;
    }
}
