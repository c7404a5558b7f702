/*
 * Holds one sticker on the canvas: its bitmap, its transform matrix and the rectangles for its
 * frame and its delete, rotate, scale and flip controls, together with the paints used to draw
 * them. The constructor sets up the paints and loads the delete and control icons, which all items
 * share through static fields. moveRandomly shifts the matrix and every rectangle by the same
 * offset, so these must be assigned before it is called. recycle frees the image and the shared
 * icons.
 */
package app.editimage.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.res.drawable.DrawableRes;
import app.camera.listener.CommonUtils;

import java.util.Random;

public class StickerItem {

    public Bitmap image;

    public Rect bounds;

    public Matrix matrix;

    public RectF borderRect;

    public boolean selected = false;

    public RectF imageBounds;



    public Paint bitmapPaint;
    public Paint borderPaint;

    // delete
    public RectF deleteBounds;
    public Paint deletePaint;
    /**
     * Static, so every StickerItem draws the same bitmap instance.
     */
    public static Bitmap deleteIcon;

    // scale and rotate
    public RectF scaleBounds;
    public static Bitmap controlIcon;
    public RectF rotateBounds;
    public float rotation = 0.0f;


    public float baseScale;

    // flip
    public Paint flipPaint;
    public RectF flipBounds;


    public StickerItem(Context context) {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(5.0f);

        deletePaint = new Paint();
        deletePaint.setColor(Color.RED);
        deletePaint.setAlpha(120);

        flipPaint = new Paint();
        flipPaint.setColor(Color.GREEN);
        flipPaint.setAlpha(120);

        // Loaded only while null, so after recycle() clears it the next constructed item reloads
        // it.
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(context.getResources(), DrawableRes.sticker_delete_white);
        }

        if (controlIcon == null) {
            controlIcon = CommonUtils.loadRotatedStickerIcon(context);
        }

    }

    /**
     * Needs screenWidth/2 and screenHeight/2 to round to at least 1, or nextInt throws.
     */
    public void moveRandomly(float screenWidth, float screenHeight) {

        int mdx = 320;
        int mdy = 320;

        Random rd = new Random();
        // Values 6 to 9 are 4 of 10, so a positive direction comes up 40% of the time.
        int sx = rd.nextInt(10) > 5 ? 1 : -1;
        int sy = rd.nextInt(10) > 5 ? 1 : -1;

        int dx = rd.nextInt(Math.round(screenWidth / 2)) * sx;
        int dy = rd.nextInt(Math.round(screenHeight / 2)) * sy;

        if (dx > 0) {
            // The second test implies the first, so this fires when dx >= width - 640: with width
            // 1080, dx 500 becomes 180.
            if ((dx + mdx) >= screenWidth || (dx + mdx) >= (screenWidth - mdx)) {
                dx -= mdx;
            }
        } else {
            // A zero dx also lands here; with width 1080, dx -400 meets -560 <= -540 and becomes
            // -80.
            if (((dx - mdx/2) <= (-screenWidth/2))) {
                dx += mdx;
            }

        }

        if (dy > 0) {
            if ((dy + mdy) >= screenHeight || (dy + mdy) >= (screenHeight - mdy)) {
                // The vertical correction is 200, not mdy.
                dy -= 200;
            }
        } else {
            if (((dy - mdy/2) <= (-screenHeight/2))) {
                dy += 200;
            }
        }


        // Moving every rectangle by the same offset keeps the hit areas lined up with the drawn
        // image.
        matrix.postTranslate(dx, dy);
        imageBounds.offset(dx, dy);
        borderRect.offset(dx, dy);
        deleteBounds.offset(dx, dy);
        rotateBounds.offset(dx, dy);
        scaleBounds.offset(dx, dy);
        flipBounds.offset(dx, dy);
    }


    /**
     * Grows the frame 25 px on each side, so its width and height each increase by 50.
     */
    public final void inflateBorder() {
        borderRect.left -= 25;
        borderRect.right += 25;
        borderRect.top -= 25;
        borderRect.bottom += 25;
    }

    public void recycle() {
        try {
            if (image != null && !image.isRecycled()) {
                image.recycle();
                image = null;
            }

            // The icons are static, so other live items see null icons until a new StickerItem is
            // constructed.
            if (deleteIcon != null && !deleteIcon.isRecycled()) {
                deleteIcon.recycle();
                deleteIcon = null;
            }

            if (controlIcon != null && !controlIcon.isRecycled()) {
                controlIcon.recycle();
                controlIcon = null;
            }
        } catch (Exception e) {

        }
    }


}
