/*
 * Draws a horizontal bar whose filled part grows with progress, with the percentage text placed
 * after it at the right edge.
 */
package com.base.common.UI.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A download bar: the done part in orange, the rest grey, and the percentage at its end. */
public class NumberProgressBar extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 12 is scaled by the screen density; at a density of 2.0 the text is 24 px.
        paint.setTextSize(getResources().getDisplayMetrics().density * 12);
    }

    /** 0..100. */
    public void setProgress(int progress) {
        // Values are clamped, so 150 is shown as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        // The track leaves room for the text plus an 8 px gap. With a width of 300, text 40 wide
        // and progress 50: (300 − 40 − 8) × 0.5 = 126.
        float barEnd = (getWidth() - textWidth - 8) * progress / 100f;
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        // The grey track is drawn first so the orange part covers it.
        canvas.drawRect(0, y - 2, getWidth() - textWidth - 8, y + 2, paint);
        paint.setColor(0xFFF7B935);
        canvas.drawRect(0, y - 2, barEnd, y + 2, paint);
        // The text is drawn in the last colour set, orange; adding a third of the text size lowers
        // it roughly onto the bar's centre line.
        canvas.drawText(text, getWidth() - textWidth, y + paint.getTextSize() / 3, paint);
    }
}
