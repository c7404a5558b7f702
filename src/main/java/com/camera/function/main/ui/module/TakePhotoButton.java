/*
 * A custom shutter control that draws a round button bitmap with tick marks and handles taps, long
 * presses and horizontal drags that zoom. All of it runs through onTouchEvent. A press inside the
 * button shows a pressed shutter image and queues a delayed long-press message. Horizontal
 * movement past the touch slop starts a drag, which moves the button within scrollRange of its
 * rest position and reports small zoom steps to scrollListener. Release restores the image and
 * then does one of three things: bounces the button back, ends the long press, or reports a tap to
 * clickListener. The geometry fields all come from the button bitmap, in init and again in
 * setImageResource.
 */
package com.camera.function.main.ui.module;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.ShutterClickListener;
import app.camera.listener.ZoomChangeListener;
import app.camera.listener.TakePhotoTouchListener;
import app.camera.listener.TakePhotoClickListener;
import e.h.a.a.q.widget.TakePhotoButtonRadiusListener;
import e.h.a.a.q.widget.TakePhotoButtonProgressListener;
import e.h.a.a.q.widget.TakePhotoButtonValueListener;
import e.h.a.a.q.widget.LongPressHandler;

public class TakePhotoButton extends View {
    // 当前拍照按钮中心坐标，半径
    public float posX, centerYPos, radius = 0;
    /**
     * Rest position of the button. posX and centerYPos move during drags and animations, while
     * these two stay put: the tick marks are drawn around them and the bounce returns to them.
     */
    public float centerX;
    public float centerY;
    public Paint paint;
    public Bitmap buttonBitmap;
    public Bitmap leftArrowBitmap, rightArrowBitmap;
    /**
     * True from the first move past the touch slop until release. It switches onDraw to the drag
     * layout and marks a gesture as a zoom drag rather than a tap.
     */
    public boolean scrolling = false;
    /**
     * The previous event's x; the difference from it becomes the zoom step.
     */
    public float lastTouchX;
    /**
     * Farthest posX may be dragged from centerX: three radii, e.g. 240 px for an 80 px radius.
     */
    public float scrollRange;
    /**
     * The last zoom step sent to scrollListener, in hundredths.
     */
    public float scrollDelta = 0f;
    public boolean showTicks = true;
    public Bitmap sideTickBitmap, scrollTickBitmap;
    /**
     * Half the width of each tick bitmap; all tick and gap offsets are multiples of it.
     */
    public float sideTickSpacing, scrollTickSpacing;
    public Resources resources;
    public Context context;

    public TakePhotoButton(Context context) {
        super(context);
        new TakePhotoButtonProgressListener(this);
        this.context = context;
        init();
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new TakePhotoButtonProgressListener(this);
        this.context = context;
        init();
    }

    public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new TakePhotoButtonProgressListener(this);
        this.context = context;
        init();
    }


    /**
     * Loads the bitmaps and derives the geometry. A screen whose height/width is above 1.8
     * (2340/1080 is about 2.17) gets one button image, and a 16:9 screen (about 1.78) gets the
     * other. posX is half the display width, so the layout expects the view to span the full
     * screen width from x 0.
     */
    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The distance a finger must travel horizontally before a press counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        resources = getResources();
        if (getResources().getDisplayMetrics().heightPixels * 1f / (getResources().getDisplayMetrics().widthPixels * 1f)
        > 1.8) {
            buttonBitmap = BitmapFactory.decodeResource(resources, 2131231512);
        } else {
            buttonBitmap = BitmapFactory.decodeResource(resources, 2131231507);
        }
        rightArrowBitmap = BitmapFactory.decodeResource(resources, 2131231546);
        leftArrowBitmap = BitmapFactory.decodeResource(resources, 2131231545);
        radius = (float) buttonBitmap.getHeight() / 2;
        // The view's measured height is taken from this in onMeasure.
        buttonHeight = (int) Math.ceil(buttonBitmap.getHeight());
        posX = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() / 2.0F;
        centerYPos = radius;

        centerX = posX;
        centerY = centerYPos;

        scrollRange = radius * 3;
        sideTickBitmap = BitmapFactory.decodeResource(resources, 2131231509);
        scrollTickBitmap = BitmapFactory.decodeResource(resources, 2131231508);
        sideTickSpacing = (float) sideTickBitmap.getWidth() / 2;
        scrollTickSpacing = (float) scrollTickBitmap.getWidth() / 2;
        new Matrix();
    }

    /**
     * These static accessors each write or read one field of the given button and return the
     * value. They do not call invalidate.
     */
    public static float setPosX(TakePhotoButton button, float posX) {
        button.posX = posX;
        return posX;
    }

    public static float setCenterY(TakePhotoButton button, float centerY) {
        button.centerYPos = centerY;
        return centerY;
    }

    public static float setCurrentScale(TakePhotoButton button, float scale) {
        button.scale = scale;
        return scale;
    }

    public static float getTouchDownX(TakePhotoButton button) {
        return button.touchDownX;
    }

    public static LongClickListener getLongClickListener(TakePhotoButton button) {
        return button.longClickListener;
    }

    public static boolean setLongPressPending(TakePhotoButton button, boolean pending) {
        button.longPressPending = pending;
        return pending;
    }

    /**
     * The draw filter turns on anti-aliasing and bitmap filtering for every bitmap drawn here.
     * Ticks are drawn first so the button covers any tick it overlaps.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (scrolling) {
            // Drag layout: eight ticks on each side, three half-widths apart and anchored at
            // centerX rather than posX, so the scale stays still while the button slides over it.
            // With a half-width of 10, the first left tick spans centerX-25 to centerX-5 and the
            // first right tick starts at centerX+5.
            for (int i = 0; i < 8; i++) {
                canvas.drawBitmap(scrollTickBitmap, centerX - scrollTickSpacing * (2.5f + 3 * i), centerY - scrollTickSpacing, paint);
                canvas.drawBitmap(scrollTickBitmap, centerX + scrollTickSpacing * (0.5f + 3 * i), centerY - scrollTickSpacing, paint);
            }

            // The arrows sit just past the drag limit: the right arrow starts at centerX +
            // scrollRange + radius, which is where the button's right edge is at the farthest
            // right drag.
            canvas.drawBitmap(rightArrowBitmap, centerX + scrollRange + radius, centerYPos - (rightArrowBitmap.getHeight() / 2), paint);
            canvas.drawBitmap(leftArrowBitmap, centerX - scrollRange - leftArrowBitmap.getWidth() - radius, centerYPos - (leftArrowBitmap.getHeight() / 2), paint);

        } else if (showTicks) { // normal state and ticks visible
            // Resting layout: four ticks on each side, starting one half-width outside the
            // button's edge; the left tick i spans from centerX - radius - s(3+3i) to centerX -
            // radius - s(1+3i).
            for (int i = 0; i < 4; i++) {
                canvas.drawBitmap(sideTickBitmap, centerX - radius - sideTickSpacing * (3 + 3 * i), centerY - sideTickSpacing, paint);
                canvas.drawBitmap(sideTickBitmap, centerX + radius + sideTickSpacing * (1 + 3 * i), centerY - sideTickSpacing, paint);
            }
        }

        // Only the button follows the finger, through posX.
        canvas.drawBitmap(buttonBitmap, posX - radius, centerYPos - radius, paint);
    }

    public int buttonHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is fixed to the button bitmap height whatever the parent's spec says.
        setMeasuredDimension(widthMeasureSpec, buttonHeight);
    }

    // 按下屏幕监听初始值
    public float touchDownX, touchDownY;
    // 长按最短时间
    private final int LONG_PRESS_TIME = 300;
    // 记录长按按下时时间的变量
    public long pressStartTime;
    public ClickListener clickListener;
    public LongClickListener longClickListener;
    // 长按处理
    public boolean longPressPending;
    /**
     * Filled in init from the system's scaled touch slop.
     */
    public int touchSlop;
    public TouchListener touchListener;
    /**
     * Receives the delayed LONG_PRESS_ACTIVE message whose obj is the ACTION_DOWN event; a release
     * within LONG_PRESS_TIME removes it.
     */
    public Handler longPressHandler = new LongPressHandler(this);
    public static final int LONG_PRESS_ACTIVE = 0;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();

                lastTouchX = touchDownX;
                // 判断用户是否按在拍照按钮里
                if (touchDownY >= centerYPos - radius && touchDownY <= centerYPos + radius
                        && touchDownX >= posX - radius && touchDownX <= posX + radius) {
                    // Read on release to decide whether the queued long-press message should still
                    // be cancelled.
                    pressStartTime = System.currentTimeMillis();
                    if (touchListener != null) {
                        // Each listener is cast to a concrete class: touchListener must be a
                        // TakePhotoClickListener, longClickListener a TakePhotoTouchListener,
                        // scrollListener a ZoomChangeListener and clickListener a
                        // ShutterClickListener. The pressed image depends on three states (video
                        // recording, video idle or photo) and on whether the screen ratio is above
                        // 1.8.
                        TakePhotoClickListener listener = (TakePhotoClickListener) touchListener;
                        if (CameraMainActivity.isVideoMode(listener.activity)) {
                            if (CameraMainActivity.isRecording(listener.activity)) {
                                if (CameraMainActivity.screenRatio > 1.8) {
                                    CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231438);
                                } else {
                                    CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231437);
                                }
                            } else if (CameraMainActivity.screenRatio > 1.8) {
                                CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231441);
                            } else {
                                CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231440);
                            }
                        } else if (CameraMainActivity.screenRatio > 1.8) {
                            CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231511);
                        } else {
                            CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231510);
                        }
                    }
                    // The long press fires 300 ms after the press unless a quicker release removes
                    // this message.
                    Message message = longPressHandler.obtainMessage();
                    message.what = LONG_PRESS_ACTIVE;
                    message.obj = event;
                    longPressHandler.sendMessageDelayed(message, LONG_PRESS_TIME);
                } else {
                    return false;
                }
                // a press on the button also runs the move handling
            case MotionEvent.ACTION_MOVE:
                float mx = event.getX();
                float my = event.getY();

                // A drag starts only on horizontal travel from the down point; vertical movement
                // never starts one. A long press that was pending when the drag began is ended by
                // passing this event to the long-press listener.
                if (scrolling || Math.abs(mx - touchDownX) > touchSlop) {
                    if (longPressPending) {
                        longPressPending = false;
                        // 长按
                        if (longClickListener != null) {
                            ((TakePhotoTouchListener) longClickListener).handleTouch(event); // 对外接口调用
                        }
                    }
                    scrolling = true;
                    // Outside the range the button stays at its last in-range position and this
                    // block reports no step.
                    if (mx >= centerX - scrollRange && mx <= centerX + scrollRange) {
                        posX = mx;
                        float delta = mx - lastTouchX;
                        // Rightward moves give ceil(delta/5)/100 and leftward moves
                        // round(delta/5)/100. A delta of 12 gives 0.03, -12 gives -0.02, 3 gives
                        // 0.01 and -2 gives 0. A delta of zero keeps the previous step.
                        if (delta > 0) {
                            scrollDelta = (float) Math.ceil((mx - lastTouchX) / 5d) / 100;
                        } else if (delta < 0) {
                            scrollDelta = (float) Math.round((mx - lastTouchX) / 5d) / 100;
                        }

                        if (scrollListener != null) { // 对外接口调用
                            ((ZoomChangeListener) scrollListener).onZoomChanged(scrollDelta);
                        }
                    }
                }
                // Updated even when no drag is under way, so the first drag delta is measured from
                // the previous event.
                lastTouchX = mx;
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - pressStartTime < LONG_PRESS_TIME) {
                    longPressHandler.removeMessages(LONG_PRESS_ACTIVE);
                }
                if (touchListener != null) {
                    // Puts back the unpressed image, chosen by the same mode and screen-ratio
                    // branches as on press.
                    TakePhotoClickListener listener = (TakePhotoClickListener) touchListener;
                    if (CameraMainActivity.isVideoMode(listener.activity)) {
                        if (CameraMainActivity.isRecording(listener.activity)) {
                            if (CameraMainActivity.screenRatio > 1.8) {
                                CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231439);
                            } else {
                                CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231436);
                            }
                        } else if (CameraMainActivity.screenRatio > 1.8) {
                            CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231442);
                        } else {
                            CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231435);
                        }
                    } else if (CameraMainActivity.screenRatio > 1.8) {
                        CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231512);
                    } else {
                        CameraMainActivity.getShutterButton(listener.activity).setImageResource(2131231507);
                    }
                }
                // Ends the drag: posX is animated from where it is back to centerX over 500 ms
                // through offsetUpdateListener, the step is reset, and the two activity views are
                // shown again unless video is recording. The early return skips the shared tail
                // below.
                if (scrolling) {
                    scrolling = false;
                    bounceAnimator = ValueAnimator.ofFloat(posX, centerX);
                    bounceAnimator.addUpdateListener(offsetUpdateListener);
                    bounceAnimator.setDuration(500);
                    bounceAnimator.start();
                    bounceAnimator.setInterpolator(new BounceInterpolator());
                    scrollDelta = 0;
                    if (scrollListener != null) {
                        ZoomChangeListener listener = (ZoomChangeListener) scrollListener;
                        if (!CameraMainActivity.isVideoRecording(listener.activity)) {
                            CameraMainActivity.getCircleImageView(listener.activity).setVisibility(VISIBLE);
                            CameraMainActivity.getPreviewImage(listener.activity).setVisibility(VISIBLE);
                        }
                    }
                    return true;
                } else if (longPressPending) {
                    longPressPending = false;
                    // 长按
                    if (longClickListener != null) {
                        ((TakePhotoTouchListener) longClickListener).handleTouch(event); // 对外接口调用
                    }
                    return true;
                } else {
                    // A plain tap: both branches call onShutterPressed, since scrolling is false
                    // whenever this else branch runs.
                    if (CameraApplication.isLogEnabled) {
                        if (!scrolling) {
                            if (clickListener != null) {
                                ((ShutterClickListener) clickListener).onShutterPressed(); // 对外接口调用
                            }
                        }
                        break;
                    } else if (clickListener != null) {
                        ((ShutterClickListener) clickListener).onShutterPressed(); // 对外接口调用
                    }
                }
                break;
        }

        // Shared tail for press, move and tap. During a drag, a finger exactly on a range edge
        // forces a step of plus or minus 0.01, and the current step is reported.
        if (scrolling) {
            float x = event.getX();
            float y = event.getY();
            if (x == centerX + scrollRange) {
                scrollDelta = 0.01f;
            }
            if (x == centerX - scrollRange) {
                scrollDelta = -0.01f;
            }
            if (scrollListener != null) { // 对外接口调用
                ((ZoomChangeListener) scrollListener).onZoomChanged(scrollDelta);
            }
        }
        // Redraws after each handled event so the button position and tick layout follow the
        // gesture.
        invalidate();

        return true;
    }

    // 拍照按钮显示图片
    public void setImageResource(int resId) {
        // Re-derives every geometry field from the new bitmap and resets posX to the screen
        // centre; the tick bitmaps are kept.
        buttonBitmap = BitmapFactory.decodeResource(resources, resId);
        radius = (float) buttonBitmap.getHeight() / 2;
        buttonHeight = (int) Math.ceil(buttonBitmap.getHeight());

        posX = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() / 2.0F;
        centerYPos = radius;

        centerX = posX;
        centerY = centerYPos;

        scrollRange = radius * 3;

        sideTickSpacing = (float) sideTickBitmap.getWidth() / 2;
        scrollTickSpacing = (float) scrollTickBitmap.getWidth() / 2;

        invalidate();
    }

    /**
     * Overloads View.setOnClickListener with this class's own interface; the listener is called
     * from onTouchEvent on a tap, not through View's click handling.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public interface ClickListener {
        void onShutterPressed();
    }

    /**
     * An empty marker type; the touch code casts it to TakePhotoTouchListener before use.
     */
    public interface LongClickListener {
    }

    /**
     * An empty marker type; the touch code casts it to TakePhotoClickListener.
     */
    public interface TouchListener {
    }

    public ValueAnimator scaleAnimator;
    public float scale = 1f;
    public ValueAnimator.AnimatorUpdateListener scaleUpdateListener = new TakePhotoButtonValueListener(this);

    /**
     * Cancels any running scale animation and starts a new one from the current scale to the
     * target over 500 ms, with updates going to scaleUpdateListener.
     */
    public void setScale(float to) {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleAnimator = ValueAnimator.ofFloat(scale, to);
        scaleAnimator.addUpdateListener(scaleUpdateListener);
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
    }

    /**
     * A new animator is created on every drag release.
     */
    public ValueAnimator bounceAnimator;
    public ValueAnimator.AnimatorUpdateListener offsetUpdateListener = new TakePhotoButtonRadiusListener(this);

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Affects only the resting layout, since ticks are always drawn while dragging.
     */
    public void setShowTicks(boolean visible) {
        showTicks = visible;
        invalidate();
    }

    public interface ScrollListener {
        void onZoomChanged(float zoom);
    }

    /**
     * While this is null, drag zoom steps are not reported and the release step that shows the
     * activity views is skipped.
     */
    public ScrollListener scrollListener;
}
