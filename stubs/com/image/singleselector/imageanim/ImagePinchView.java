// Stand-in for the PinchImageView library view (not on Maven Central) that the zoom viewer uses:
// an ImageView that fits its picture, zooms by pinch and double tap, pans, flings, and animates its
// matrix and a clip mask. Only the members the viewer and app/gesture call.
package com.image.singleselector.imageanim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.gesture.PinchGestureListener;

/**
 * Keeps one outer matrix of the user's zoom and pan and has apply() lay it over a fit-centre base
 * each time it changes. Pinching scales it about the focus, a one-finger move pans it, and
 * PinchGestureListener calls doubleTapZoom and fling, which animate the nine matrix values
 * straight from start to end. A mask rect can be animated the same way and clips drawing.
 */
public class ImagePinchView extends ImageView {

    private final Matrix outer = new Matrix();
    private RectF mask;
    private int pinchMode;
    private ValueAnimator scaleAnimator;
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;
    private float lastX, lastY;
    private final GestureDetector detector;
    private final ScaleGestureDetector scaleDetector;

    public ImagePinchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new PinchGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                outer.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    public static OnClickListener getClickListener(ImagePinchView v) { return v.clickListener; }
    public static OnLongClickListener getLongClickListener(ImagePinchView v) { return v.longClickListener; }
    public static int getPinchMode(ImagePinchView v) { return v.pinchMode; }
    public static ValueAnimator getScaleAnimator(ImagePinchView v) { return v.scaleAnimator; }

    /** Zooms to twice the current scale around the tapped point, or back to fit when zoomed. */
    public static void doubleTapZoom(ImagePinchView v, float x, float y) {
        Matrix to = new Matrix(v.outer);
        float[] m = new float[9];
        to.getValues(m);
        // PinchImageView zooms a double tap to its maximum scale of 4 and back to fit; this stub
        // doubles the current scale instead and sets no limit.
        if (m[Matrix.MSCALE_X] > 1.01f) to.reset(); else to.postScale(2f, 2f, x, y);
        v.animateMatrixTo(to, 200);
    }

    /** Moves the picture on by a tenth of the fling's speed. */
    public static void fling(ImagePinchView v, float vx, float vy) {
        Matrix to = new Matrix(v.outer);
        // PinchImageView lets a fling slow down bit by bit; this stub moves a fixed tenth of the
        // speed in 200 ms.
        to.postTranslate(vx / 10f, vy / 10f);
        v.animateMatrixTo(to, 200);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
        longClickListener = l;
    }

    public void animateMatrixTo(Matrix to, long duration) {
        if (scaleAnimator != null) scaleAnimator.cancel();
        final float[] a = new float[9], b = new float[9], c = new float[9];
        outer.getValues(a);
        to.getValues(b);
        if (duration <= 0) { outer.set(to); apply(); return; }
        scaleAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        scaleAnimator.addUpdateListener(anim -> {
            float f = (Float) anim.getAnimatedValue();
            for (int i = 0; i < 9; i++) c[i] = a[i] + (b[i] - a[i]) * f;
            outer.setValues(c);
            apply();
        });
        scaleAnimator.start();
    }

    public void animateToMatrix(Matrix to, long duration) { animateMatrixTo(to, duration); }

    public void animateMaskTo(RectF to, long duration) {
        final RectF from = mask == null ? new RectF(0, 0, getWidth(), getHeight()) : new RectF(mask);
        final RectF end = new RectF(to);
        if (duration <= 0) { mask = end; invalidate(); return; }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        anim.addUpdateListener(va -> {
            float f = (Float) va.getAnimatedValue();
            mask = new RectF(from.left + (end.left - from.left) * f, from.top + (end.top - from.top) * f,
                    from.right + (end.right - from.right) * f, from.bottom + (end.bottom - from.bottom) * f);
            invalidate();
        });
        anim.start();
    }

    public void animateToRect(RectF to, long duration) { animateMaskTo(to, duration); }

    private void apply() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            RectF fit = new RectF();
            MathUtils.fitRect(new RectF(0, 0, getWidth(), getHeight()), d.getIntrinsicWidth(), d.getIntrinsicHeight(), ScaleType.FIT_CENTER, fit);
            MathUtils.mapRectMatrix(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), fit, m);
        }
        m.postConcat(outer);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (detector != null) apply();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask != null) canvas.clipRect(mask);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) pinchMode = 1;
        else if (action == MotionEvent.ACTION_POINTER_DOWN) pinchMode = 2;
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pinchMode = 0;
        else if (action == MotionEvent.ACTION_MOVE && pinchMode == 1) {
            outer.postTranslate(e.getX() - lastX, e.getY() - lastY);
            apply();
        }
        lastX = e.getX();
        lastY = e.getY();
        scaleDetector.onTouchEvent(e);
        detector.onTouchEvent(e);
        return true;
    }

    public static class MathUtils {
        /** The rect that a picture of the given size takes in the container under the scale type. */
        public static void fitRect(RectF container, float w, float h, ScaleType type, RectF out) {
            float s;
            if (type == ScaleType.CENTER_CROP) s = Math.max(container.width() / w, container.height() / h);
            else if (type == ScaleType.FIT_XY) {
                out.set(container);
                return;
            } else if (type == ScaleType.CENTER) s = 1f;
            else s = Math.min(container.width() / w, container.height() / h);
            float cw = w * s, ch = h * s;
            out.set(container.centerX() - cw / 2, container.centerY() - ch / 2, container.centerX() + cw / 2, container.centerY() + ch / 2);
        }

        /** The matrix that maps one rect onto the other. */
        public static void mapRectMatrix(RectF from, RectF to, Matrix out) {
            out.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        }
    }
}
