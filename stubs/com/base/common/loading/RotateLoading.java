// Stand-in for the RotateLoading spinner view (no registry serves it): an arc that turns while
// started, with the start/stop calls the app makes.
package com.base.common.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean started;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        oval.set(6f, 6f, getWidth() - 6f, getHeight() - 6f);
        canvas.drawArc(oval, angle, 270f, false, paint);
        angle = (angle + 10f) % 360f;
        postInvalidateDelayed(16);
    }
}
