package app.gallery.ui;

import com.image.singleselector.view.imagezoom.ImageViewTouch;

/**
 * Tap listener tied to one preview adapter; a new one is made on every bind.
 */
public class SingleTapListener implements ImageViewTouch.OnSingleTapListener {
    public final PreviewAdapter adapter;

    public SingleTapListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }
}
