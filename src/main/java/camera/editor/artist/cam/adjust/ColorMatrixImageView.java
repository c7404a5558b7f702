/*
 * Custom view that paints a white background and then its bitmap, scaled from sourceRect into
 * destRect, through a color filter when one is set. Bitmap, rectangles and filter are public
 * fields assigned from outside. setColorMatrixColorFilter swaps the filter and invalidates the
 * view so the next draw uses it. While bitmap is null, only the default view content is drawn.
 */
package camera.editor.artist.cam.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorMatrixImageView extends View {

    public Paint paint;

    public ColorMatrixColorFilter colorFilter;

    public Bitmap bitmap;

    public Rect sourceRect;
    public RectF destRect;

    public ColorMatrixImageView(Context context) {
        super(context);
        init(context);
    }

    public ColorMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorMatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The rectangles start empty, and dithering smooths
     * gradients when the bitmap is scaled.
     */
    public final void init(Context context) {
        sourceRect = new Rect();
        destRect = new RectF();

        paint = new Paint();
        paint.setDither(true);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (bitmap == null)
            return;

        // white background, then the bitmap with the current filter, if any
        canvas.drawColor(Color.WHITE);
        // The save/restore pair keeps any canvas state changes made here from leaking to later
        // drawing.
        canvas.save();

        if (colorFilter != null) {
            paint.setColorFilter(colorFilter);
            if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, sourceRect, destRect, paint);}
        } else {
            // Clearing the filter stops a previously set filter from lingering on the reused
            // paint.
            paint.setColorFilter(null);
            if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, sourceRect, destRect, paint);}
        }
        canvas.restore();
    }

    public void setColorMatrixColorFilter(ColorMatrixColorFilter colorFilter) {
        this.colorFilter = colorFilter;

        // Requests a redraw so draw() runs again with the new filter.
        invalidate();
    }

}
