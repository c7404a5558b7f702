/*
 * Round record button drawn as a pressed disc, a filled inner circle, a track ring with a progress
 * arc starting at 12 o'clock, and two thin circles edging the ring. A touch down cancels and
 * restarts a main-looper TickHandler. It sets a 16 ms delay, marks the handler running and posts
 * message 0 at once, with the RecordButtonTickListener as its callback. A touch up or cancel
 * removes pending messages and restores the idle geometry and colours. The static accessors at the
 * end let code holding a button read and change its state, radii, paints and sweep angle.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.camera.listener.CommonUtils;
import e.h.a.a.q.widget.RecordButtonTickListener;
import e.h.a.a.q.widget.TickHandler;
import camera.editor.artist.cam.R;

public class RecordButton extends View {
    public Paint fillPaint;
    public Paint centerPaint;
    public Paint progressPaint;
    public Paint trackPaint;
    public Paint outlinePaint;
    public Paint dividerPaint;

    public RectF arcBounds;

    public Context context;
    /**
     * Radius of the pressed disc; 0 hides it, which is the idle state.
     */
    public int pressedRadius = 0;
    public float radius;
    public int innerStrokeWidth;
    public int insetOffset;
    /**
     * Idle radius of the filled inner circle; endPress returns circleRadius to it.
     */
    public float shrinkRadius;
    public int size;
    public int strokeWidth;

    public float circleRadius;
    public float ringInnerRadius;
    public float ringOuterRadius;
    public float pressRadius;
    public float centerX;
    public float centerY;

    public int outlineColor;
    public int dividerColor;
    public int trackColor;
    public int progressColor;
    public int centerColor;
    public int fillColor;

    public long startTime;

    public float startAngle;
    public float sweepAngle;

    public TickHandler handler;
    /**
     * Created during field initialisation, before initialize builds the handler that receives it.
     */
    public TickHandler.TickCallback callback = new RecordButtonTickListener(this);

    public boolean recordable;
    /**
     * This class only uses 0, 1 and 2, though setState can store any int.
     */
    public int state;
    public boolean touchable;

    public RecordButton(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    public void initialize() {
        recordable = true;
        touchable = true;
        // The view is a fixed 100 dp square; onMeasure ignores the parent's constraints and
        // reports this size.
        int dyesPex = CommonUtils.dpToPxInt(this.context, 100f);
        this.size = dyesPex;
        this.strokeWidth = CommonUtils.dpToPxInt(context, 2.3f);
        this.innerStrokeWidth = CommonUtils.dpToPxInt(context, 4.3f);
        this.shrinkRadius = CommonUtils.dpToPxInt(context, 32.0f);
        this.progressColor = getResources().getColor(R.color.youtube);
        this.trackColor = getResources().getColor(R.color.white_one);
        this.fillColor = getResources().getColor(R.color.white_four);
        this.outlineColor = getResources().getColor(R.color.black_two);
        this.dividerColor = getResources().getColor(R.color.black_three);
        this.centerColor = getResources().getColor(R.color.red_two);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        outlinePaint = new Paint();
        outlinePaint.setColor(outlineColor);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1);

        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        // Integer division gives the half-size rounded down, so a 299 px size puts the centre at
        // 149.
        this.centerX = this.size / 2;
        this.centerY = this.size / 2;
        this.radius = CommonUtils.dpToPxInt(context, 37);
        this.insetOffset = CommonUtils.dpToPxInt(context, 7);
        this.pressRadius = CommonUtils.dpToPxInt(context, 35);
        this.circleRadius = shrinkRadius;
        // The outline and divider circles sit on the inner and outer edges of the ring stroke.
        // With radius 111 and stroke 7 they fall at 107.5 and 114.5.
        this.ringInnerRadius = this.radius - this.strokeWidth / 2.0f;
        this.ringOuterRadius = this.radius + this.strokeWidth / 2.0f;
        // Android measures angles clockwise from 3 o'clock, so 270 starts the arc at the top; a
        // sweep of 0 draws no progress.
        this.startAngle = 270;
        this.sweepAngle = 0;
        this.arcBounds = new RectF(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        // Bound to the main looper, so tick messages are handled on the UI thread.
        handler = new TickHandler(Looper.getMainLooper(), callback);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing order sets the stacking: pressed disc, then inner fill, full track, progress
        // arc, and the edging circles last.
        canvas.drawCircle(centerX, centerY, pressedRadius, centerPaint);
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
        canvas.drawArc(this.arcBounds, this.startAngle, 360, false, this.trackPaint);
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.progressPaint);
        canvas.drawCircle(centerX, centerY, ringInnerRadius, outlinePaint);
        canvas.drawCircle(centerX, centerY, ringOuterRadius, dividerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A button that isn't touchable refuses the down event, so it receives none of the
        // gesture.
        if (!this.touchable) {
            return false;
        } else {
            // ACTION_UP and ACTION_CANCEL fall through to default. Only down, up and cancel change
            // state, and every action is consumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.startPress();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.endPress();
                default:
                    return true;
            }
            return true;
        }
    }

    /**
     * Only stored here; isRecordable exposes it to other code.
     */
    public void setRecordable(boolean recordable) {
        this.recordable = recordable;

    }


    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void startPress() {

        // Changes to state here and in endPress happen while holding the button's monitor.
        synchronized (this) {
            if (this.state != 0) {
                this.state = 0;
            }
        }
        this.startTime = System.currentTimeMillis();
        // 16 ms is about one frame at 60 fps. The first message is sent with no delay.
        this.handler.cancel();
        this.handler.delayMillis = 16;
        this.handler.running = true;
        this.handler.sendEmptyMessageDelayed(0, 0L);
    }

    public void endPress() {
        synchronized (this) {
            // A release moves state 1 to 2 and 2 to 0; a state of 0 stays 0.
            if (this.state == 1) {
                this.state = 2;
            } else if (this.state == 2) {
                this.state = 0;
            }
        }
        // 移除所有待处理的计时消息
        while (this.handler.hasMessages(0)) {
            this.handler.removeMessages(0);
        }
        this.handler.running = false;
        // Restores the values initialize set for sweep, the fill and track colours, circle radius,
        // arc bounds, pressed disc, stroke widths and ring radii, then redraws. The progress
        // paint's colour is left as it is.
        this.sweepAngle = 0;
        this.fillPaint.setColor(fillColor);
        this.trackPaint.setColor(trackColor);
        this.circleRadius = shrinkRadius;
        // A new RectF is built instead of editing the current one, so a rectangle passed in
        // through setArcBounds is left unchanged.
        this.arcBounds = new RectF(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        this.pressedRadius = 0;
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.trackPaint.setStrokeWidth(strokeWidth);
        this.ringInnerRadius = this.radius - this.strokeWidth / 2.0f;
        this.ringOuterRadius = this.radius + this.strokeWidth / 2.0f;
        this.invalidate();
    }

    public void setClickListener(RecordClickListener clickListener) {

    }

    public interface RecordClickListener {
    }

    public static void reset(RecordButton recordButton) {

    }

    /** The press has lasted past the long-press threshold: the button's long-click listener hears of it. */
    public static void onPressLaunched(RecordButton recordButton) {
        recordButton.performLongClick();
    }

    /**
     * Each static accessor reads or writes one field of the given button. Every setter returns the
     * value it stored, and none calls invalidate.
     */
    public static long getStartTime(RecordButton recordButton) {
        return recordButton.startTime;
    }

    public static int getState(RecordButton recordButton) {
        return recordButton.state;
    }

    public static int setState(RecordButton recordButton, int n) {
        return recordButton.state = n;
    }

    public static int getStrokeWidth(RecordButton recordButton) {
        return recordButton.strokeWidth;
    }

    public static int getInnerStrokeWidth(RecordButton recordButton) {
        return recordButton.innerStrokeWidth;
    }

    public static float setRingOuterRadius(RecordButton recordButton, float f) {
        return recordButton.ringOuterRadius = f;
    }

    /**
     * Returns the live Paint; endPress restores its stroke width but not its colour.
     */
    public static Paint getProgressPaint(RecordButton recordButton) {
        return recordButton.progressPaint;
    }

    public static float getRadius(RecordButton recordButton) {
        return recordButton.radius;
    }

    public static float getCenterX(RecordButton recordButton) {
        return recordButton.centerX;
    }

    public static float getCenterY(RecordButton recordButton) {
        return recordButton.centerY;
    }

    public static float setCircleRadius(RecordButton recordButton, float f) {
        return recordButton.circleRadius = f;
    }

    public static float setSweepAngle(RecordButton recordButton, float f) {
        return recordButton.sweepAngle = f;
    }

    public static float setRingInnerRadius(RecordButton recordButton, float f) {
        return recordButton.ringInnerRadius = f;
    }

    public static float getPressRadius(RecordButton recordButton) {
        return recordButton.pressRadius;
    }

    public static boolean isRecordable(RecordButton recordButton) {
        return recordButton.recordable;
    }

    public static int getProgressColor(RecordButton recordButton) {
        return recordButton.progressColor;
    }

    /**
     * Returns the live Paint; a colour set on it lasts until endPress restores fillColor.
     */
    public static Paint getFillPaint(RecordButton recordButton) {
        return recordButton.fillPaint;
    }

    public static int getTrackColor(RecordButton recordButton) {
        return recordButton.trackColor;
    }

    /**
     * Returns the live Paint; endPress restores both its colour and its stroke width.
     */
    public static Paint getTrackPaint(RecordButton recordButton) {
        return recordButton.trackPaint;
    }

    public static int getInsetOffset(RecordButton recordButton) {
        return recordButton.insetOffset;
    }

    public static int setPressedRadius(RecordButton recordButton, int n) {
        return recordButton.pressedRadius = n;
    }

    /**
     * Keeps the caller's rect itself, so later edits to it move the arc until endPress replaces
     * it.
     */
    public static RectF setArcBounds(RecordButton recordButton, RectF rectF) {
        return recordButton.arcBounds = rectF;
    }
}
