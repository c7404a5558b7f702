/*
 * Horizontal slider whose track is a stretched colour-temperature bitmap and whose thumb is a
 * white disc as tall as the view. The thumb position thumbX, in pixels, and progress, from 0 to
 * max, are kept in step. onLayout and setProgress turn progress into thumbX, while touch handling
 * moves thumbX and getProgress turns it back. The thumb centre stays between height/2 and
 * maxPosition, so the disc never crosses the view's ends. Touches report to an
 * OnProgressChangedListener in this order: a start, a change for each move, then on release a
 * final non-user change and a stop.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.camera.listener.ColorTemperatureChangeListener;
import camera.editor.artist.cam.R;

public class ColorTemperatureSeekBar extends View {
    public Paint paint;
    /**
     * Both are set in onLayout from the view bounds and are 0 before it runs. maxPosition is
     * computed while height is still 0, so it starts at 1 until onLayout replaces it.
     */
    public int width, height;
    public OnProgressChangedListener listener;

    // 最大范围默认0~100
    public int max = 100;
    // 最小范围默认0
    public int min = 0;
    // 当前进度
    public int progress = 0;

    // 当前位置
    public int thumbX;
    // 最大位置
    public int maxPosition = height / 2 + 1;

    public Bitmap bitmap;
    /**
     * Scales the bar bitmap to the track width and centres it vertically. It is rebuilt on every
     * onLayout.
     */
    public Matrix matrix = new Matrix();

    public ColorTemperatureSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public ColorTemperatureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ColorTemperatureSeekBar(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 确保滑块的位置在进度条两边
     */
    public final void clampPosition() {
        // Keeps thumbX within [height/2, maxPosition], so the disc's edge stays inside the view;
        // with height 40, a touch at x 5 lands at 20.
        if (thumbX <= height / 2)
            thumbX = height / 2;
        if (thumbX > maxPosition)
            thumbX = maxPosition;
        if (thumbX > maxPosition) {
            thumbX = maxPosition;
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The bar bitmap is decoded once per view, and onLayout reads its width and height for
        // scaling.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_temperture);
    }

    /**
     * 获得最大值
     */
    public int getMax() {
        return max;
    }

    /**
     * 获得最小值
     */
    public int getMin() {
        return min;
    }

    /**
     * 得到当前进度
     */
    public int getProgress() {
        // Maps thumbX linearly back to 0..max and does not use min. With width 500 and height 40
        // the track runs from 20 to 480, so a thumb at 250 gives (230/460)*100 = 50. The result is
        // also stored in progress. When max is 0 the stored value is returned as it is.
        if (max != 0) {
            progress = (int) (((thumbX - height / 2) * 1.0f / (maxPosition - height / 2)) * max);
        }
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 去之锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // 绘制进度条基准线
        canvas.drawBitmap(bitmap, matrix, paint);
        // 绘制滑块
        float y = height / 2;
        // The circle has radius height/2 and sits on the midline, so at either clamp limit its
        // edge meets the view edge.
        canvas.drawCircle(thumbX, y, height / 2, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = bottom - top;
        width = right - left;
        // The right limit sits half a thumb in from the right edge; width 500 and height 40 give
        // 480.
        maxPosition = Math.abs(width - height / 2);
        // Rebuilds the thumb position from stored progress after each layout, so a resize keeps
        // the relative position. Progress 50 of 100 on a 460 px track gives 230 + 20 = 250.
        int w = (int) ((progress * 1.0f / max) * (maxPosition - height / 2));
        thumbX = w + height / 2;
        positionToValue(thumbX);

        // Stretches the bitmap to width - height, the span between the two thumb-centre limits. It
        // is then shifted half a thumb right and centred on the midline.
        matrix.setScale((width * 1.0f - height) / bitmap.getWidth(), 1.0f);
        matrix.postTranslate(height / 2, height / 2 - bitmap.getHeight() / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a fresh layout to recompute maxPosition and thumbX before the redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press the thumb jumps straight to the touch point instead of dragging from
                // where it was.
                thumbX = (int) event.getX();
                clampPosition();
                positionToValue(thumbX);
                // Tells the listener that the user has started dragging the thumb.
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = (int) event.getX();
                clampPosition();
                positionToValue(thumbX);
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), true);
                }
                break;
            case MotionEvent.ACTION_UP:
                thumbX = (int) event.getX();
                clampPosition();
                positionToValue(thumbX);
                // Routes the release through setProgress. That clamps to [min, max], rebuilds
                // thumbX from the integer progress, and fires one more onProgressChanged with
                // fromUser false before the stop callback.
                setProgress(getProgress());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        invalidate();
        // Every event is consumed, so this view keeps receiving the whole gesture.
        return true;
    }

    /**
     * 设置最大值
     */
    public void setMax(int max) {
        // Only a value between min and the current max is accepted; anything else is ignored. So
        // max can be lowered from its default of 100 but never raised.
        if (max < min | max > this.max) {
            return;
        }
        this.max = max;
    }

    /**
     * 设置最小值
     */
    public void setMin(int min) {
        // Only a value between the current min and max is accepted, so min can rise from 0 but
        // never fall.
        if (min > max | min < this.min) {
            return;
        }
        this.min = min;
    }

    /**
     * 设置进度监听器
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度条颜色
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        if (progress < min) {
            this.progress = min;
        } else if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        int h = (int) (((this.progress * 1.0f) / max) * (maxPosition - height / 2));
        thumbX = h + height / 2;
        positionToValue(thumbX);
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, false);
        }
        invalidate();
    }

    // 将滑块位置换算为以高度为刻度的值
    public final int positionToValue(int position) {
        // Scales a thumb position onto 0..height/2: the offset from the left limit, divided by the
        // track length width - height, times height/2. With width 500 and height 40, position 250
        // gives 230/460*20 = 10.
        return (int) ((position - height / 2) * 1.0f / (width - height / 2 - height / 2) * height / 2.0f);
    }

    /**
     * 进度监听接口
     */
    public static interface OnProgressChangedListener {
        /**
         * fromUser is true only for drag moves; setProgress calls, including the one made on
         * release, pass false.
         */
        void onProgressChanged(ColorTemperatureSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ColorTemperatureSeekBar seekBar);

        void onStopTrackingTouch(ColorTemperatureSeekBar seekBar);
    }
}
