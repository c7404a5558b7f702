package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Lies over the preview for collage mode and keeps the collage flag the focus controller sets. It
 * shows the collage's cells (flag 1 to 6: 1x2, 2x1, 2x2, 1x3, 3x1, 3x3, as CollageBuilder stitches
 * them), darkens the cells already shot and outlines the one the next shot fills (index).
 */
public class CollageMaskView extends View {
    public int collageFlag;
    public int index;
    public final Paint shotPaint = new Paint();
    public final Paint linePaint = new Paint();

    public CollageMaskView(Context context) {
        super(context);
        this.shotPaint.setColor(0xA0000000);
        this.linePaint.setColor(0xFFFFFFFF);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(4);
    }

    public void setCollageFlag(int flag) {
        this.collageFlag = flag;
        this.index = 0;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int[] columns = {0, 2, 1, 2, 3, 1, 3};
        int[] rows = {0, 1, 2, 2, 1, 3, 3};
        if (this.collageFlag < 1 || this.collageFlag > 6) {
            return;
        }
        float cellWidth = (float) getWidth() / columns[this.collageFlag];
        float cellHeight = (float) getHeight() / rows[this.collageFlag];
        for (int i = 0; i < columns[this.collageFlag] * rows[this.collageFlag]; i++) {
            float left = i % columns[this.collageFlag] * cellWidth;
            float top = i / columns[this.collageFlag] * cellHeight;
            if (i < this.index) {
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, this.shotPaint);
            }
            canvas.drawRect(left, top, left + cellWidth, top + cellHeight, this.linePaint);
        }
    }
}
