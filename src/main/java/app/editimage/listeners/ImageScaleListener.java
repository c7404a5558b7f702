/*
 * Scale callback for the zoomable image that calls EditImageActivity.resetEffectModes only when
 * the reported velocityY is above 1; a value of exactly 1 or less leaves the modes as they are.
 */
package app.editimage.listeners;

import android.view.MotionEvent;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

public class ImageScaleListener implements ImageViewTouch.OnScaleListener {
    private final EditImageActivity activity;

    public ImageScaleListener(EditImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScale(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        if (velocityY > 1) {
            EditImageActivity.resetEffectModes(this.activity);
        }
    }
}
