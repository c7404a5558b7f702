/*
 * A custom slider drawn as a wedge: a grey triangle widens from a point at the left-centre to full
 * height at trackEnd, where a full-height circle rounds the end. Over it, a coloured triangle and
 * disc show progress, with a translucent circular thumb; the coloured shapes' half-height,
 * thumbRadius, grows linearly with the thumb's x position. onLayout derives height, width and
 * trackEnd, then places thumbX from progress; setProgress does the same mapping, while touches set
 * thumbX directly and getProgress maps it back. Until onLayout runs, height and trackEnd hold
 * field defaults, so positions computed earlier are not meaningful.
 */
package com.base.common.imageanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.crop.StrokeWidthListener;

/**
 * @param listener 监听Seekbar滑动
 * @param backgroundPaint 背景画笔
 * @param thumbRadius thumb的半径
 * @param max 最大值
 * @param min 最小值
 * @param trackEnd 滑动的终点，轨道终点
 * @param thumbPaint 圆形滑块画笔
 * @param backgroundPath 背景路径
 * @param progress 滑块位置指示
 * @param width 自定义View的宽度
 * @param thumbX 圆形滑块当前X轴坐标，初始为圆形左边在控件的边缘，递增x可以到trackEnd
 */
public class MySeekBarView extends View {


    public OnProgressChangedListener listener;
    public int thumbRadius;
    public Paint thumbPaint;
    public Paint progressPaint;
    public Path progressPath, backgroundPath;
    /**
     * setMax accepts only values between min and the current max, so max can only shrink from 200;
     * setMin likewise only raises min.
     */
    public int max = 200;
    public int min = 0;
    public int width;
    public int height;
    public Paint backgroundPaint;
    public int progress = 0;
    /**
     * height is still 0 when this runs, so trackEnd starts at 1 until onLayout recomputes it.
     */
    public int trackEnd = (height / 2) + 1;
    public int thumbX;


    public MySeekBarView(Context context) {
        super(context);
        init();
    }

    public MySeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public MySeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        thumbPaint = new Paint();
        thumbPaint.setColor(0xA8FFFFFF);
        thumbPaint.setDither(true);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setDither(true);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(0xFFF7B935);
        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(0xFF7A7979);

        progressPath = new Path();
        backgroundPath = new Path();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max < min || max > this.max) return;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        if (min < this.min || min > max) return;
        this.min = min;
    }

    public int getProgress() {
        if (max != 0)
            progress = (int) (max * (1.0f * (thumbX - height / 2) / (trackEnd - height / 2)));
        return progress;
    }

    /**
     * 根据百分比 得出圆形滑块 x轴位置
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // 进度判断
        if (progress < min) {
            this.progress = min;
        } else if (progress > max) {
            this.progress = max;
        } else
            this.progress = progress;
        // Inverse of getProgress: progress 100 of 200 gives 20 + 0.5*200 = 120.
        thumbX = height / 2 + (int) ((1.0f * (this.progress) / max) * (trackEnd - height / 2));
        // thumbRadius must follow thumbX, because onDraw uses both for the progress triangle and
        // the discs.
        thumbRadius = computeThumbRadius(thumbX);
        // 回调进度改变
        if (listener != null) {
            // fromUser is false here, including the call made on ACTION_UP.
            listener.onProgressChanged(MySeekBarView.this, this.progress, false);
        }
        invalidate();
    }

    public void setmPaintColor(int color) {
        thumbPaint.setColor(color);
    }

    public void setPressPaintColor(int color) {
        progressPaint.setColor(color);
    }

    public void setBackgroundPaint(int color) { backgroundPaint.setColor(color); }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // 画弧形背景
        canvas.drawCircle(trackEnd, height / 2, height / 2, backgroundPaint);
        // 画背景
        if (backgroundPath != null) {
            backgroundPath.reset();
            backgroundPath.moveTo(height / 2, height / 2);
            backgroundPath.lineTo(trackEnd, 0);
            backgroundPath.lineTo(trackEnd, height);
            backgroundPath.close();
            canvas.drawPath(backgroundPath, backgroundPaint);
        }
        // 画箭头形状滑动条
        if (progressPath != null) {
            progressPath.reset();
            progressPath.moveTo(height / 2, height / 2);
            // The progress triangle's right edge spans thumbRadius above and below centre, so it
            // narrows toward the left apex.
            progressPath.lineTo(thumbX, height / 2 - thumbRadius);
            progressPath.lineTo(thumbX, height / 2 + thumbRadius);
            progressPath.close();
            canvas.drawPath(progressPath, progressPaint);
        }
        // 如果滑动到终点 那么画一个和背景一样的圆形
        if (thumbRadius == height / 2) {
            canvas.drawCircle(thumbX, height / 2, thumbRadius, progressPaint);
            canvas.drawCircle(thumbX, height / 2, height / 2, thumbPaint);
        } else {
            canvas.drawCircle(thumbX, height / 2, height / 2, thumbPaint);
            canvas.drawCircle(thumbX, height / 2, thumbRadius, progressPaint);
        }


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 高度和宽度都是从0 ~ height/width
        height = bottom - top;
        width = right - left;
        // The track ends half a height before the right edge, leaving room for the end circle:
        // width 240 and height 40 give 220.
        trackEnd = Math.abs((width - height / 2));
        thumbX = height / 2 + (int) ((1.0f * (progress) / max) * (trackEnd - height / 2));
        thumbRadius = computeThumbRadius(thumbX);
        progressPath.moveTo(0, (int) (height / 2));
    }

    public final int computeThumbRadius(int thumX) {
        // The denominator, width - height, equals trackEnd - height/2 when width is at least
        // height/2, so the rate runs from 0 at the left stop to 1 at trackEnd. With width 240 and
        // height 40, x 120 gives rate 0.5 and radius 10.
        float rate = 1.0f * (thumX - height / 2) / (width - height / 2 - height / 2);
        return (int) ((rate * height / 2));
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Requesting layout makes onLayout recompute trackEnd, thumbX and thumbRadius for the new
        // size.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb jumps straight to the touch point rather than requiring the user to
                // grab it.
                thumbX = (int) event.getX();
                clampThumbX();
                thumbRadius = computeThumbRadius(thumbX);
                // Tells the listener that the user started dragging the thumb.
                if (listener != null) listener.onStartTrackingTouch(MySeekBarView.this);
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = (int) event.getX();
                clampThumbX();
                thumbRadius = computeThumbRadius(thumbX);
                // getProgress also stores the mapped value in progress as it reports it.
                if (listener != null)
                    listener.onProgressChanged(MySeekBarView.this, getProgress(), true);
                break;
            case MotionEvent.ACTION_UP:
                thumbX = (int) event.getX();
                clampThumbX();
                thumbRadius = computeThumbRadius(thumbX);
                // Snaps thumbX to the position of the integer progress, clamped to [min, max], and
                // fires onProgressChanged with fromUser false before the stop callback.
                setProgress(getProgress());
                if (listener != null) listener.onStopTrackingTouch(MySeekBarView.this);
                break;
        }
        invalidate();
        // Returning true for every action, including ACTION_DOWN, keeps the following move and up
        // events coming to this view.
        return true;
    }

    public final void clampThumbX() {
        // Keeps the thumb centre within [height/2, trackEnd], the range both progress mappings
        // assume.
        if (thumbX <= height / 2) thumbX = height / 2;
        if (thumbX > trackEnd) thumbX = trackEnd;
        if (thumbX > trackEnd) thumbX = trackEnd;
    }

    /**
     * 监听SeekBar滑动
     *
     * @param listener
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        // Passing null stops the callbacks, since every call site checks the listener for null.
        this.listener = listener;
    }

    /**
     * 自定义监听接口
     */
    public interface OnProgressChangedListener {
        void onStartTrackingTouch(MySeekBarView seekBarView);

        /**
         * fromUser is true only for drags reported from ACTION_MOVE.
         */
        void onProgressChanged(MySeekBarView seekBarView, int progress, boolean fromUser);

        void onStopTrackingTouch(MySeekBarView seekBarView);
    }
}
