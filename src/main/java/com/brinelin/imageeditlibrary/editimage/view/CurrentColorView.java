/*
 * Fills a centred circle whose diameter is the view's smaller side, in the last colour set, or
 * white by default.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round swatch of the colour chosen for the text or tag. */
public class CurrentColorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CurrentColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Only the paint changes, with no invalidate, so the swatch shows the new colour at the next
     * redraw.
     */
    public void setCurrentColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
