/*
 * PreviewAdapter registers this for single taps on a preview image; it does nothing when a tap is
 * confirmed.
 */
package app.gallery.ui;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class SingleTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final PreviewAdapter adapter;

    public SingleTapListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSingleTapConfirmed() {
    }
}
