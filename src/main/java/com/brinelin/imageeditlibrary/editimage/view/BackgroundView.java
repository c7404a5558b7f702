/*
 * Shows a bitmap scaled to a bounds rectangle over a background that is either a solid color or a
 * fill bitmap center-cropped to the bounds' aspect ratio, and lets the user drag it with one
 * finger or scale and rotate it with two. Callers must call setBounds before setImage,
 * setFillBitmap or shrinkImage, because each of them reads bounds. Touch handling edits
 * currentMatrix, which both onDraw and getCompoundBitmap apply to the image. Until the first
 * touch, onDraw overwrites that matrix with a centering translation. getCompoundBitmap renders the
 * same layers off screen and crops them to the bounds for export.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class BackgroundView extends AppCompatImageView {
    /**
     * Copies of the bounds edges, taken in setBounds; both draw paths clip to them after
     * truncating to int.
     */
    public float left;
    public float top;
    public float right;
    public float bottom;
    /**
     * Size of the scaled image; onDraw uses it to center the image before the first touch.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * When true the fill color is painted and fillBitmap is ignored, in onDraw and
     * getCompoundBitmap alike.
     */
    public boolean isFillColor;
    public int fillColor;
    /**
     * Size of the last source passed to setFillBitmap, taken before cropping.
     */
    public int fillWidth;
    public int fillHeight;
    public RectF bounds;
    public Paint paint;
    public Bitmap image;
    public Bitmap fillBitmap;


    /**
     * Only allocates the matrices and the paint; bounds stay null until setBounds is called.
     */
    public BackgroundView(Context context, AttributeSet attr) {
        super(context, attr, 0);

        new PointF();
        center = new PointF();
        // sets default values
        initialDistance = 1f;
        initialAngle = 0f;

        currentMatrix = new Matrix();
        tempMatrix = new Matrix();
        initialMatrix = new Matrix();

        touchMode = TOUCH_MODE_NONE;

        moved = false;
        touched = false;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        currentMatrix = new Matrix();
    }

    public void reset() {
    }

    public void setImage(Bitmap bitmap) {
        // Stretches the source to the bounds size, rounded, without keeping its aspect ratio;
        // bounds must already be set, or bounds.width() throws NullPointerException.
        this.image = Bitmap.createScaledBitmap(bitmap, Math.round(bounds.width()), Math.round(bounds.height()), true);
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
    }

    public void setBounds(RectF rectF) {
        // The rectangle is stored by reference, so later changes to it alter bounds but not the
        // edge copies taken here.
        bounds = rectF;
        this.left = bounds.left;
        this.top = bounds.top;
        this.right = bounds.right;
        this.bottom = bounds.bottom;
    }

    /**
     * Frees both bitmaps, nulls them and swallows any exception. The view must not be drawn
     * afterwards, since onDraw draws image without a null check.
     */
    public void recycleBitmaps() {
        try {
            if (image != null && !image.isRecycled()) {
                image.recycle();
                image = null;
            }

            if (fillBitmap != null && !fillBitmap.isRecycled()) {
                fillBitmap.recycle();
                fillBitmap = null;
            }
        } catch (Exception e) {

        }
    }

    public Bitmap getCompoundBitmap() {
        try {
            // Renders at the full view size in ARGB_4444, using the same clip, fill and matrix as
            // onDraw.
            Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipRect((int)(left), (int)(top), (int)(right), (int)(bottom));
            // save comes after clipRect, so restore keeps the bounds clip in place.
            canvas.save();

            if (isFillColor) {
                canvas.drawColor(fillColor);
            } else if (fillBitmap != null) {
                canvas.drawBitmap(fillBitmap, null, bounds, paint);
            }

            canvas.drawBitmap(image, currentMatrix, paint);
            canvas.restore();

            // Crops to the bounds only when they fit inside the bitmap; bounds at left 40 with
            // width 1000 need a view at least 1040 wide. Otherwise the uncropped view-size bitmap
            // is returned.
            if ((left + bounds.width() <= bmp.getWidth()) && (top + bounds.height() <= bmp.getHeight())) {
                return Bitmap.createBitmap(bmp, (int)(left), (int)(top), (int)(bounds.width()), (int)(bounds.height()));
            } else {
                return bmp;
            }
        } catch (Exception ex) {
            return image;
        } catch (OutOfMemoryError ex) {
            return image;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        // Center the image until the user has touched the view
        if (!touched) {
            // Integer division: a 1080-wide canvas and a 500-wide image give a left offset of 540
            // - 250 = 290 px.
            currentMatrix.setTranslate(width / 2 - imageWidth / 2, height / 2 - imageHeight / 2);
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipRect((int)(left), (int)(top), (int)(right), (int)(bottom));
        canvas.save();

        if (isFillColor) {
            canvas.drawColor(fillColor);
        } else if (fillBitmap != null) {
            canvas.drawBitmap(fillBitmap, null, bounds, paint);
        }

        // The image is drawn after the fill so it covers it.
        canvas.drawBitmap(image, currentMatrix, paint);
        canvas.restore();
    }

    public boolean moved = false;

    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_SCALE_ROTATE = 2;

    /**
     * Holds one of the TOUCH_MODE constants: DOWN drags, SCALE_ROTATE pinches, and NONE ignores
     * moves.
     */
    public int touchMode;
    public float downX = 0;
    public float downY = 0;
    /**
     * Finger distance and angle captured when the second finger goes down; each move is measured
     * against them.
     */
    public float initialDistance;
    public float initialAngle;

    public PointF center;
    /**
     * currentMatrix is the one drawn. initialMatrix snapshots it when a gesture starts, and
     * tempMatrix is rebuilt from that snapshot on every move, so changes do not pile up across
     * move events.
     */
    public Matrix currentMatrix;
    public Matrix tempMatrix;
    public Matrix initialMatrix;
    /**
     * Set by the first touch event; once it is true, onDraw stops recentering the image.
     */
    public boolean touched = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touched = true;

        // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for
        // any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_MODE_DOWN;
                downX = event.getX();
                downY = event.getY();
                initialMatrix.set(currentMatrix);
                break;
            // Lifting any finger of a pinch ends the gesture; the remaining finger does not drag
            // until a fresh ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TOUCH_MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = TOUCH_MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = TOUCH_MODE_SCALE_ROTATE;
                initialDistance = getDistance(event);
                initialAngle = getAngle(event);
                initialMatrix.set(currentMatrix);
                // The pinch pivots around the midpoint of the first two pointers as they stood at
                // the second finger's down, not as they move.
                center.set((event.getX(0) + event.getX(1)) / 2,
                        ((event.getY(0) + event.getY(1)) / 2));
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MODE_SCALE_ROTATE) {
                    tempMatrix.set(initialMatrix);
                    // The angle is in degrees and the scale is a ratio: fingers spreading from 200
                    // px to 300 px apart give a scale of 1.5 about center.
                    float newAngle = getAngle(event) - initialAngle;
                    float newDist = getDistance(event) / initialDistance;

                    tempMatrix.postScale(newDist, newDist, center.x,
                            center.y);
                    tempMatrix.postRotate(newAngle, center.x, center.y);
                    moved = false;
                    if (moved == false) {
                        currentMatrix.set(tempMatrix);
                        invalidate();
                    }
                } else if (touchMode == TOUCH_MODE_DOWN) {
                    // The offset from the down point is applied to the snapshot, so a 30 px drag
                    // to the right places the image 30 px right of where it started.
                    tempMatrix.set(initialMatrix);
                    tempMatrix.postTranslate(event.getX() - downX,
                            event.getY() - downY);
                    moved = false;
                    if (moved == false) {
                        currentMatrix.set(tempMatrix);
                        invalidate();
                    }
                }
        }

        // Always consumes the event, so later events of the same gesture keep arriving.
        return true;
    }

    /**
     * Euclidean distance between pointers 0 and 1; the event must hold at least two pointers.
     */
    public final float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees; atan2 keeps it within -180 to
     * 180, and any exception yields 0.
     */
    public final float getAngle(MotionEvent event) {
        try {
            double delta_x = (event.getX(0) - event.getX(1));
            double delta_y = (event.getY(0) - event.getY(1));

            return (float) Math.toDegrees(Math.atan2(delta_y, delta_x));
        } catch (Exception ex) {
            return 0;
        }
    }

    public void setFillBitmapType(String type) {
    }

    // 꾸미는배경
    public void setFillBitmap(Bitmap image) {
        // Center-crops the source to the bounds' aspect ratio without scaling it; drawing later
        // stretches the crop into bounds.
        int gbnWidth = (int) (this.fillWidth = image.getWidth());
        int gbnHeight = (int) (this.fillHeight = image.getHeight());
        int boundsWidth = (int) bounds.width();
        int boundsHeight = (int) bounds.height();
        // Compares aspect ratios by cross-multiplying in long, which avoids int overflow. A 1000 x
        // 800 source in 500 x 500 bounds gives 500000 > 400000, so the else branch keeps the full
        // height of 800, takes a width of 500 * 1.6 = 800 and crops from x = 100.
        if ((long) gbnWidth * boundsHeight <= (long) gbnHeight * boundsWidth){
            // The source is relatively taller, so its full width is kept and the top and bottom
            // are trimmed equally.
            int imgWidth = this.fillWidth;
            float ratio = (float) imgWidth * 1.0f / (float) boundsWidth;
            int getHeight = (int) ((float) boundsHeight * ratio);
            fillBitmap = Bitmap.createBitmap(image, 0, (gbnHeight - getHeight) / 2, imgWidth, getHeight);
        } else {
            int imgHeight = this.fillHeight;
            float ratio = (float) imgHeight * 1.0f / (float) boundsHeight;
            int getWidth = (int) ((float) boundsWidth * ratio);
            fillBitmap = Bitmap.createBitmap(image, (gbnWidth - getWidth) / 2, 0, getWidth, imgHeight);
        }
    }

    /**
     * Only stores the color and redraws; setIsFillColor decides whether the color is used.
     */
    public void setFillColor(int fillColor) {

        if (!touched) {
            currentMatrix.reset();
            touched = false;
        }

        this.fillColor = fillColor;

        invalidate();
    }

    /**
     * Does not invalidate; the change appears on the next redraw, for example after setFillColor.
     */
    public void setIsFillColor(boolean isFillColor) {
        this.isFillColor = isFillColor;
    }

    public void shrinkImage() {
        try {
            if (!touched) {
                currentMatrix.reset();
                touched = false;
            }

            // 13 dp converted to pixels; on a display with density 3 this is 39 px.
            int size = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()));

            // Rescales the current image rather than the first source, so repeated calls resample
            // an already scaled bitmap. The result is 13 dp smaller than the bounds on each axis;
            // any failure leaves image and its size unchanged.
            image = Bitmap.createScaledBitmap(image, Math.round(bounds.width()) - size, Math.round(bounds.height()) - size, true);
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();

            invalidate();
        } catch (Exception ex) {

        } catch (OutOfMemoryError ex) {

        }
    }
}
