/*
 * Captures a view, drawable, matrix and two scale values when built. When run, it passes them to
 * ImageViewTouchBase.applyImageDrawable, so the call can be posted to run on a later pass instead
 * of at once.
 */
package app.camera.scroll.anim;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.image.singleselector.view.imagezoom.ImageViewTouchBase;

/**
 * Applies a {@link Drawable} with its {@link Matrix} to an
 * {@link ImageViewTouchBase} when run.
 */

public class DrawableMatrixSetter implements Runnable {
    /**
     * All fields are final, so each instance applies the same arguments on every run; different
     * arguments need a new instance.
     */
    public final ImageViewTouchBase view;
    public final Drawable drawable;
    public final Matrix matrix;
    public final float scaleX;
    public final float scaleY;

    public DrawableMatrixSetter(ImageViewTouchBase view,
                                Drawable drawable,
                                Matrix matrix,
                                float scaleX,
                                float scaleY) {
        this.view = view;
        this.drawable = drawable;
        this.matrix = matrix;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    @Override
    public void run() {
        view.applyImageDrawable(drawable, matrix, scaleX, scaleY);
    }
}
