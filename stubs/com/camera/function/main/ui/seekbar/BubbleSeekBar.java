// Stand-in for the BubbleSeekBar widget (a seek bar that shows its value in a bubble above the
// thumb; not on Maven Central), under the name the camera's zoom bar uses. Written from its callers:
// the tree's own helpers (app/seekbar/ui) show, fade and hide the bubble, which is a small window
// over the thumb; dragging moves the thumb and the progress and tells the listener
// (onProgressChanged while it changes, a when the finger lifts, onProgressFinished last; with
// section marks the thumb then slides to the nearest mark and the tree's BubbleUpdateListener and
// BubbleAnimEndListener report it). Only the members the callers use.
package com.camera.function.main.ui.seekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.seekbar.ui.BubbleAddViewListener;
import app.seekbar.ui.BubbleAnimEndListener;
import app.seekbar.ui.BubbleFadeTask;
import app.seekbar.ui.BubbleHideListener;
import app.seekbar.ui.BubbleHideTask;
import app.seekbar.ui.BubbleShowTask;
import app.seekbar.ui.BubbleUpdateListener;

/**
 * Holds the bar's whole state in public fields that the app.seekbar.ui helpers reach through the
 * static accessors. A touch down posts BubbleShowTask unless the bubble is hidden or already
 * shown, each move clamps the thumb to the track, derives the progress from its place, moves the
 * bubble window and reports onProgressChanged, and lifting the finger reports a. With sections the
 * thumb then animates to the nearest mark and BubbleUpdateListener and BubbleAnimEndListener
 * finish the report; without them fadeTask is posted and onProgressFinished follows at once.
 * Detaching cancels fadeTask and takes the bubble out of the window.
 */
public class BubbleSeekBar extends View {

    /** Gives the labels of the section marks by section index. */
    public interface b_2 {
        SparseArray<String> a(int sectionCount, SparseArray<String> labels);
    }

    /**
     * Told of the progress: onProgressChanged while it changes, a when the finger lifts,
     * onProgressFinished after both (and when a thumb animation ends).
     */
    public interface c_2 {
        void a(BubbleSeekBar bar, int progress, float progressFloat);

        void onProgressFinished(BubbleSeekBar bar, int progress, float progressFloat);

        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat);
    }

    /** The bubble: a round label with the progress. */
    public static class BubbleView extends TextView {
        public BubbleView(Context context) {
            super(context);
            // The library draws its bubble as a rounded shape with a point under it in its own
            // colours; this stub uses a plain orange oval TextView.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(255, 160, 0));
            setBackground(shape);
            setTextColor(Color.BLACK);
            setGravity(Gravity.CENTER);
        }

        public void setProgressText(String text) {
            setText(text);
        }
    }

    public float min = 0f;
    public float max = 100f;
    public float progress;
    public float thumbCenterX = -1f;
    public float bubbleCenterRawX;
    public boolean hideBubble;
    public boolean alwaysShowBubble;
    public boolean showProgressInFloat;
    public boolean animating;
    public boolean thumbAnimationDone = true;
    public boolean bubbleShown;
    public long animDuration = 200L;
    public c_2 progressListener;
    /** The labels under the track, by section index (sectionCount sections). */
    public SparseArray<String> sectionLabels = new SparseArray<>();
    public int sectionCount;
    public final WindowManager windowManager;
    public final BubbleView bubbleView;
    public final WindowManager.LayoutParams bubbleLayoutParams = new WindowManager.LayoutParams();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final int bubbleSize;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        bubbleSize = (int) (36 * density);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bubbleView = new BubbleView(context);
        bubbleLayoutParams.width = bubbleSize;
        bubbleLayoutParams.height = bubbleSize;
        bubbleLayoutParams.gravity = Gravity.START | Gravity.TOP;
        bubbleLayoutParams.format = PixelFormat.TRANSLUCENT;
        bubbleLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        bubbleLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
    }

    public static WindowManager getWindowManager(BubbleSeekBar bar) {
        return bar.windowManager;
    }

    public static BubbleView getBubbleView(BubbleSeekBar bar) {
        return bar.bubbleView;
    }

    public static WindowManager.LayoutParams getBubbleLayoutParams(BubbleSeekBar bar) {
        return bar.bubbleLayoutParams;
    }

    public static boolean isHideBubble(BubbleSeekBar bar) {
        return bar.hideBubble;
    }

    public static boolean isShowProgressInFloat(BubbleSeekBar bar) {
        return bar.showProgressInFloat;
    }

    public static boolean isAlwaysShowBubble(BubbleSeekBar bar) {
        return bar.alwaysShowBubble;
    }

    public static long getAnimDuration(BubbleSeekBar bar) {
        return bar.animDuration;
    }

    public static void setAnimating(BubbleSeekBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setThumbAnimationDone(BubbleSeekBar bar, boolean done) {
        bar.thumbAnimationDone = done;
    }

    public static void setBubbleShown(BubbleSeekBar bar, boolean shown) {
        bar.bubbleShown = shown;
    }

    public static c_2 getProgressListener(BubbleSeekBar bar) {
        return bar.progressListener;
    }

    public void setOnProgressChangedListener(c_2 listener) {
        progressListener = listener;
    }

    /** Sets the range and the labels under the track, which the formatter gives by section index. */
    public void setRange(float min, float max, int sectionCount, b_2 formatter) {
        this.min = min;
        this.max = max;
        this.sectionCount = sectionCount;
        this.sectionLabels = formatter.a(sectionCount, new SparseArray<>());
        setProgress(progress);
        requestLayout();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return Math.round(progress * 10f) / 10f;
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        thumbCenterX = -1f;
        invalidate();
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /** The progress at the thumb's place on the track. */
    public static float calculateProgress(BubbleSeekBar bar) {
        float span = bar.right() - bar.left();
        if (span <= 0) {
            return bar.progress;
        }
        return bar.min + (bar.max - bar.min) * (bar.thumbCenterX - bar.left()) / span;
    }

    public static float updateProgress(BubbleSeekBar bar, float value) {
        bar.progress = value;
        return value;
    }

    public static void setThumbCenterX(BubbleSeekBar bar, float x) {
        bar.thumbCenterX = Math.max(bar.left(), Math.min(bar.right(), x));
    }

    /** The bubble's left edge on the screen: centred over the thumb. */
    public static float calculateBubbleCenterRawX(BubbleSeekBar bar) {
        int[] location = new int[2];
        bar.getLocationOnScreen(location);
        return location[0] + bar.thumbCenterX - bar.bubbleSize / 2f;
    }

    public static float getBubbleCenterRawX(BubbleSeekBar bar) {
        return bar.bubbleCenterRawX;
    }

    public static void setBubbleCenterRawX(BubbleSeekBar bar, float x) {
        bar.bubbleCenterRawX = x;
    }

    /** Puts the bubble over the thumb and fades it in; the window gets it as the fade starts. */
    public static void showBubble(BubbleSeekBar bar) {
        if (bar.bubbleView.getParent() != null) {
            return;
        }
        int[] location = new int[2];
        bar.getLocationOnScreen(location);
        bar.bubbleCenterRawX = calculateBubbleCenterRawX(bar);
        bar.bubbleLayoutParams.x = (int) (bar.bubbleCenterRawX + 0.5f);
        bar.bubbleLayoutParams.y = location[1] - bar.bubbleSize;
        bar.bubbleLayoutParams.token = bar.getWindowToken();
        bar.bubbleView.setProgressText(bar.progressText());
        bar.bubbleView.setAlpha(0f);
        bar.bubbleView.animate().alpha(1f).setDuration(bar.animDuration).setListener(new BubbleAddViewListener(bar)).start();
    }

    /** Fades the bubble out; it stays in the window until removeBubble. */
    public static void hideBubble(BubbleSeekBar bar) {
        bar.animating = true;
        bar.bubbleView.animate().alpha(0f).setDuration(bar.animDuration).setListener(new BubbleHideListener(bar)).start();
    }

    public static void removeBubble(BubbleSeekBar bar) {
        bar.bubbleView.animate().cancel();
        if (bar.bubbleView.getParent() != null) {
            bar.windowManager.removeViewImmediate(bar.bubbleView);
        }
        bar.bubbleShown = false;
    }

    private String progressText() {
        return showProgressInFloat ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumbCenterX < 0) {
            thumbCenterX = left() + (right() - left()) * (progress - min) / (max - min);
        }
        float y = getPaddingTop() + thumbRadius;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbCenterX, y, right(), y, paint);
        paint.setColor(Color.rgb(255, 160, 0));
        canvas.drawLine(left(), y, thumbCenterX, y, paint);
        canvas.drawCircle(thumbCenterX, y, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(thumbRadius * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sectionLabels.size() && sectionCount > 0; i++) {
            float x = left() + (right() - left()) * sectionLabels.keyAt(i) / sectionCount;
            canvas.drawText(sectionLabels.valueAt(i), x, y + thumbRadius * 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(fadeTask);
                if (!hideBubble && !bubbleShown) {
                    post(new BubbleShowTask(this));
                }
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                setThumbCenterX(this, event.getX());
                updateProgress(this, calculateProgress(this));
                if (bubbleView.getParent() != null) {
                    bubbleCenterRawX = calculateBubbleCenterRawX(this);
                    bubbleLayoutParams.x = (int) (bubbleCenterRawX + 0.5f);
                    windowManager.updateViewLayout(bubbleView, bubbleLayoutParams);
                    bubbleView.setProgressText(progressText());
                }
                invalidate();
                if (progressListener != null) {
                    progressListener.onProgressChanged(this, getProgress(), getProgressFloat());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (progressListener != null) {
                    progressListener.a(this, getProgress(), getProgressFloat());
                }
                if (sectionCount > 0) {
                    // The thumb slides to the nearest section mark; the tree's listeners move the
                    // progress with it and report the end.
                    float span = right() - left();
                    // The library slides to a mark only when its auto-adjust option is on; this
                    // stub always does so when sectionCount is above zero.
                    float target = left() + span * Math.round((thumbCenterX - left()) / span * sectionCount) / sectionCount;
                    ValueAnimator animator = ValueAnimator.ofFloat(thumbCenterX, target);
                    animator.setDuration(animDuration);
                    animator.addUpdateListener(new BubbleUpdateListener(this));
                    animator.addListener(new BubbleAnimEndListener(this));
                    animating = true;
                    thumbAnimationDone = false;
                    animator.start();
                    return true;
                }
                if (!hideBubble) {
                    postDelayed(fadeTask, animDuration);
                }
                if (progressListener != null) {
                    progressListener.onProgressFinished(this, getProgress(), getProgressFloat());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private final Runnable fadeTask = new BubbleFadeTask(this);

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A hidden bar takes its bubble along.
        if (visibility != VISIBLE && bubbleView != null && bubbleView.getParent() != null) {
            post(new BubbleHideTask(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(fadeTask);
        removeBubble(this);
        super.onDetachedFromWindow();
    }
}
