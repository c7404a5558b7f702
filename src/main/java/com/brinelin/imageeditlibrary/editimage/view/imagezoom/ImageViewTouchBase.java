package com.brinelin.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.imagezoom.animation.ImageMatrixRunnable;
import app.imagezoom.animation.easing.CubicEasing;
import app.imagezoom.drawable.BitmapHolderDrawable;

/**
 * An image view that shows its bitmap fitted to the view (baseMatrix) and lets it be zoomed and
 * panned on top of that (displayMatrix); the editor's tools read the shown rectangle and matrix.
 */
public class ImageViewTouchBase extends ImageView {
    public enum DisplayType {NONE, FIT_TO_SCREEN, FIT_IF_BIGGER}

    public final CubicEasing easing = new CubicEasing();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Matrix baseMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    /** Applies a drawable set before the view had its size, once it is laid out. */
    public Runnable layoutRunnable;
    public float maxZoom = 3.0f;
    public float minZoom = 1.0f;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawableInternal(bitmap != null ? new BitmapHolderDrawable(bitmap) : null, null, -1, -1);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        fitBase();
    }

    /** Shows drawable; once the view has its size the drawable is fitted and matrix applied. */
    public void setImageDrawableInternal(Drawable drawable, Matrix matrix, float maxZoom, float minZoom) {
        if (getWidth() <= 0) {
            super.setImageDrawable(drawable);
            layoutRunnable = new ImageMatrixRunnable(this, drawable, matrix, maxZoom, minZoom);
            return;
        }
        super.setImageDrawable(drawable);
        displayMatrix.reset();
        if (matrix != null) {
            displayMatrix.set(matrix);
        }
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = layoutRunnable;
        layoutRunnable = null;
        if (pending != null) {
            pending.run();
        } else if (changed) {
            fitBase();
        }
    }

    /** Fits the drawable into the view, centred, and shows it through the display matrix. */
    public void fitBase() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0) {
            float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
            float scale = Math.min(getWidth() / w, getHeight() / h);
            if (displayType == DisplayType.FIT_IF_BIGGER) {
                scale = Math.min(1f, scale);
            } else if (displayType == DisplayType.NONE) {
                scale = 1f;
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    /** The matrix from bitmap pixels to view pixels: the fit, then the zoom and pan. */
    public Matrix getImageViewMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(displayMatrix);
        return drawMatrix;
    }

    /** Where the bitmap is shown, in view pixels; null with no bitmap. */
    public RectF getBitmapRect() {
        return getBitmapRect(getImageViewMatrix());
    }

    public RectF getBitmapRect(Matrix matrix) {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public float getScale() {
        float[] values = new float[9];
        displayMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(minZoom, Math.min(maxZoom, scale));
        float delta = scale / getScale();
        displayMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    public void onZoomAnimationCompleted(float scale) {
    }

    public void panBy(double dx, double dy) {
        displayMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(getImageViewMatrix());
    }

    public void scrollBy(float x, float y) {
        panBy(x, y);
    }

    /** Pans the shown image back so it fills the view, or is centred where it is smaller. */
    public void center(boolean horizontal, boolean vertical) {
        RectF rect = getCenter(displayMatrix, horizontal, vertical);
        if (rect.left != 0 || rect.top != 0) {
            panBy(rect.left, rect.top);
        }
    }

    /** The offset (left, top) that center would pan by. */
    public RectF getCenter(Matrix supportMatrix, boolean horizontal, boolean vertical) {
        RectF out = new RectF(0, 0, 0, 0);
        Drawable d = getDrawable();
        if (d == null) {
            return out;
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(supportMatrix);
        RectF rect = getBitmapRect(m);
        float dx = 0, dy = 0;
        if (vertical) {
            if (rect.height() < getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            if (rect.width() < getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
        }
        out.set(dx, dy, 0, 0);
        return out;
    }
}
