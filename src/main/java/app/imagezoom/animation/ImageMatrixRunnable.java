/*
 * Holds a view, a drawable, a matrix and a center point so that setImageDrawableInternal can be
 * called with them later, whenever the runnable is run.
 */
package app.imagezoom.animation;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

// Applies the drawable and its matrix to the view once it can be run
public class ImageMatrixRunnable implements Runnable {
    public final ImageViewTouchBase view;
    public final Matrix matrix;
    public final Drawable drawable;
    public final float centerY;
    public final float centerX;

    public ImageMatrixRunnable(ImageViewTouchBase view, Drawable drawable, Matrix matrix, float centerX, float centerY) {
        this.view = view;
        this.drawable = drawable;
        this.matrix = matrix;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        // The matrix is passed by reference, so changes made to it after construction are seen
        // here.
        view.setImageDrawableInternal(drawable, matrix, centerX, centerY);
    }
}
