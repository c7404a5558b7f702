/*
 * Draws a white, 6-pixel stroked arc spanning 270 degrees. While running, the arc advances 10
 * degrees per frame and the view asks to redraw about every 16 ms. start and stop only flip the
 * flag and request a redraw, and onDraw itself drives the loop.
 */
package com.base.common.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc shown while something loads. */
public class RotateLoading extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public boolean running;
    public float angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        // An inset of 6 keeps the 6-pixel stroke, which is centred on the oval's edge, inside the
        // view.
        oval.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(oval, angle, 270, false, paint);
        // The modulo keeps the start angle in 0..360; for example, 355 becomes 5.
        angle = (angle + 10) % 360;
        // Schedules the next frame; the loop ends only because onDraw returns early once running
        // is false.
        postInvalidateDelayed(16);
    }
}
