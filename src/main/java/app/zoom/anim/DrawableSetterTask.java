/*
 * Carries a drawable, a matrix and pan offsets so that one applyDrawable call on an
 * ImageViewTouchBase can be posted to a Handler and run later on that thread.
 */
package app.zoom.anim;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.lanbetec.editimagesingleselector.view.imagezoom.ImageViewTouchBase;

public class DrawableSetterTask implements Runnable {
    public final ImageViewTouchBase view;
    public final Drawable drawable;
    public final Matrix matrix;
    public final float panX;
    public final float panY;

    public DrawableSetterTask(ImageViewTouchBase view, Drawable drawable, Matrix matrix, float panX, float panY) {
        super();
        this.view = view;
        this.drawable = drawable;
        this.matrix = matrix;
        this.panX = panX;
        this.panY = panY;
    }


    public void run() {
        this.view.applyDrawable(this.drawable, this.matrix, this.panX, this.panY);
    }
}
