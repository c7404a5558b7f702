/*
 * Draws a horizontal seek bar shaped as a wedge that widens from a point at the left to a circle
 * at the right, with a thumb whose inner coloured radius grows as it moves right. Layout fixes the
 * geometry (height, width, trackEnd); touches move thumbX, which drives thumbRadius and, on
 * release, the integer progress; setProgress maps progress back to thumbX. onDraw reads only these
 * fields, so each change is followed by invalidate().
 */
package com.image.singleselector.imageanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

public class MySeekBarView extends View {

    public Paint thumbPaint;
    public Paint progressPaint;
    public int thumbRadius;
    public int thumbX;
    public int max = 200;
    public int min = 0;
    public int progress = 0;
    public int width;
    public int height;
    public Paint backgroundPaint;
    public Path backgroundPath;
    public Path progressPath;
    /**
     * Evaluated at construction while height is still 0, so it starts at 1; onLayout replaces it
     * with the right end of the track.
     */
    public int trackEnd=height/2+1;


    public MySeekBarView(Context context) {
        super(context);
        initPaints();
    }

    public MySeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MySeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void clampThumbX() {
        // Keeps thumbX within [height/2, trackEnd], the centres of the left point and the right
        // end circle.
        if(thumbX <= height/2) thumbX = height/2;
        if(thumbX>trackEnd) thumbX=trackEnd;
        if(thumbX>trackEnd) thumbX=trackEnd;
    }

    public final void initPaints() {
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

    public int getMin() {
        return min;
    }

    public int getProgress() {
        // Recomputes and stores progress from the thumb position: with height 40, trackEnd 380,
        // max 200 and thumbX 200, (200-20)/(380-20)*200 = 100. With max 0 the stored value is
        // returned unchanged.
        if(max!=0)
            progress = (int)(((thumbX-height/2)*1.f/(trackEnd-height/2)*max));
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        // Background is a full circle centred on trackEnd plus a triangle from the left point to
        // the top and bottom edges at trackEnd.
        canvas.drawCircle(trackEnd,height/2, height/2, backgroundPaint); // 右边圆
        if (backgroundPath != null) {
            backgroundPath.reset();
            backgroundPath.moveTo(height / 2, height / 2);
            backgroundPath.lineTo(trackEnd, 0);
            backgroundPath.lineTo(trackEnd, height);//底边
            backgroundPath.close();
            canvas.drawPath(backgroundPath, backgroundPaint);
        }
        if(progressPath!=null){
            progressPath.reset();
            progressPath.moveTo(height/2,height/2);
            // Progress wedge from the same left point to thumbX with half-height thumbRadius;
            // since thumbRadius grows linearly with thumbX, its edges follow the background's
            // slope.
            progressPath.lineTo(thumbX,height/2-thumbRadius);
            progressPath.lineTo(thumbX,height/2+thumbRadius);
            progressPath.close();
            canvas.drawPath(progressPath,progressPaint);
        }

        // At the right end thumbRadius equals height/2, so the coloured circle is drawn first and
        // the translucent thumb covers it; otherwise the full thumb circle goes first and the
        // smaller coloured circle sits on top.
        if(thumbRadius==height/2){
            canvas.drawCircle(thumbX,height/2, thumbRadius, progressPaint);
            canvas.drawCircle(thumbX,height/2, height/2, thumbPaint);
        }else {
            canvas.drawCircle(thumbX, height / 2, height / 2, thumbPaint);
            canvas.drawCircle(thumbX, height / 2, thumbRadius, progressPaint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = bottom-top;
        width= right-left;
        // With width 400 and height 40, trackEnd is 380, and progress 100 of max 200 puts thumbX
        // at 0.5*(380-20)+20 = 200.
        trackEnd=Math.abs(width-height/2);
        float rate=progress*1.f/max;
        thumbX =   (int) (rate*  (trackEnd-height/2))+height/2;
        thumbRadius = computeThumbRadius(thumbX);
        progressPath.moveTo(0,height/2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Asks for a new layout so onLayout recomputes trackEnd, thumbX and thumbRadius for the
        // new size.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action moves the thumb to the touch x and clamps it, but only ACTION_UP also
        // stores progress. All events are consumed and each one redraws.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thumbX = (int) event.getX();
                clampThumbX();
                thumbRadius = computeThumbRadius(thumbX);
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = (int) event.getX();
                clampThumbX();
                thumbRadius = computeThumbRadius(thumbX);
                break;
            case MotionEvent.ACTION_UP:
                thumbX = (int) event.getX();
                clampThumbX();
                thumbRadius = computeThumbRadius(thumbX);
                // Turns the release position into an integer progress, then snaps thumbX to that
                // value's exact position.
                setProgress(getProgress());
                break;
        }
        invalidate();
        return true;
    }

    public final int computeThumbRadius(int thumbX) {
         // Maps thumb position linearly to the inner radius: thumbX 200 with width 400 and height
         // 40 gives (200-20)/(400-40) = 0.5, so the radius is 10; at trackEnd 380 it reaches 20,
         // which is height/2.
         float rate=(thumbX-height/2)*1.f/(width-height/2-height/2);
        return (int) (rate*height/2f);
    }
    public void setBackgroundPaint(@ColorInt int color) {
        backgroundPaint.setColor(color);
    }

    public void setMax(int max) {
        // Accepts only values from min up to the current max, so max can be lowered but never
        // raised above its current value (200 at start).
        if (max > this.max || max < min) {
            return;
        }
        this.max = max;
    }

    public void setMin(int min) {
        // Accepts only values from the current min up to max, so min can only be raised.
        if (min > max || min < this.min) {
            return;
        }
        this.min = min;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {

    }

    public void setPressPaintColor(@ColorInt int color) {
        progressPaint.setColor(color);
    }
    public void setProgress(int progress) {
        // Clamps to [min, max], then maps progress onto thumbX the same way onLayout does.
        if (progress<min){
            this.progress=min;
        }else  if(progress>max){
            this.progress=max;
        }else {
            this.progress=progress;
        }
        float rate=this.progress*1.f/max;
        thumbX =   (int) (rate*  (trackEnd-height/2))+height/2;
        thumbRadius = computeThumbRadius(thumbX);
      invalidate();
    }

    public void setmPaintColor(@ColorInt int color) {
        thumbPaint.setColor(color);
    }

    public interface OnProgressChangedListener {
    }

}
