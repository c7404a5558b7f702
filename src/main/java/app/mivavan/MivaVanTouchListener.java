/*
 * Turns touch gestures into the position and radius of a round focus area drawn on two views. A
 * tap moves the focus to the lift point, a one-finger drag moves it by the finger's travel, and a
 * two-finger pinch scales the radius by the change in finger span, never below 40. Each change
 * calls redraw, which draws the radial blur on blurView and the circle on focusView. blurView,
 * focusView, the bitmaps and the animations are public fields the caller must set before touches
 * arrive.
 */
package app.mivavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.brinelin.imageeditlibrary.mivavan.RoundBlurView;
import com.brinelin.imageeditlibrary.mivavan.RoundView;

import app.camera.listener.CommonUtils;
import app.util.DensityUtil;

public class MivaVanTouchListener {
    public Context context;
    public RoundBlurView blurView;
    public RoundView focusView;
    public Bitmap sourceBitmap;
    public Bitmap overlayBitmap;
    public Animation showAnimation;
    public Animation pinchAnimation;
    public Animation hideAnimation;
    public Point2 focusPoint = new Point2();
    public float radius;
    public int size;

    /**
     * Finger span at the last pinch step, used as the divisor when the radius is scaled.
     */
    public double pinchDistance;
    private static final int INVALID_POINT = -1;
    public Point2 downPoint = new Point2();
    public Point2 movePoint = new Point2();
    public boolean moved;
    public long downTime;
    /**
     * Starts at 0 and is set to MODE_CLICK, MODE_MOVE or MODE_HIDE before each focus animation
     * starts.
     */
    public int mode;

    private final static int MODE_CLICK = 1;
    private final static int MODE_MOVE = 2;
    private final static int MODE_HIDE = 3;

    public MivaVanTouchListener(Context context, boolean vertical) {
        this.context = context;
        // Vertical mode uses the screen height less 170 dp in pixels, otherwise the screen width.
        // The focus starts at the centre of a size by size square with radius a quarter of size:
        // size 1001 gives centre (500, 500), by integer division, and radius 250.25.
        if (vertical) {
            this.size = context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dpToPx(170.0f);
        } else {
            this.size = context.getResources().getDisplayMetrics().widthPixels;
        }
        focusPoint.x = focusPoint.y = this.size / 2;
        radius = this.size * 0.25f;
    }

    /**
     * Keeps the animated view in its end state after the animation and attaches a
     * RoundAnimationListener tied to this listener.
     */
    public final void setupAnimation(final Animation anim) {
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        anim.setAnimationListener(new RoundAnimationListener(this));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                if (event.getPointerCount() == 1) {
                    moved = false;
                    downTime = System.currentTimeMillis();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    // A lift without movement is a tap: the focus jumps to the lift point and the
                    // show animation runs; after a drag the hide animation runs and redraw gets 1
                    // instead of the 0 used while moving.
                    if (!moved) {
                        focusPoint.x = event.getX();
                        focusPoint.y = event.getY();
                        mode = MODE_CLICK;
                        focusView.startAnimation(showAnimation);
                    } else {
                        mode = MODE_HIDE;
                        focusView.startAnimation(hideAnimation);
                        redraw(1);
                    }
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Marks the anchor invalid so the next move re-anchors on the remaining finger
                // rather than jumping by the distance between fingers.
                downPoint.x = downPoint.y = INVALID_POINT;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                if (event.getPointerCount() == 2) {
                    // Storing the span when the second finger lands gives the first pinch move a
                    // base to scale against.
                    pinchDistance = CommonUtils.getPinchSpan(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Re-anchors after a finger was lifted: this event only records the position and
                // moves nothing.
                if (downPoint.x == INVALID_POINT && downPoint.y == INVALID_POINT) {
                    downPoint.x = event.getX();
                    downPoint.y = event.getY();
                    return true;
                }

                if (event.getPointerCount() == 1) {
                    movePoint.x = event.getX();
                    movePoint.y = event.getY();
                    // A move is skipped while it is within 300 ms of the down and either axis has
                    // changed by no more than MIN_DELTA; a move 5 px right and 0 px down at 100 ms
                    // is skipped, while after 300 ms every move goes through.
                    if (!(Math.abs(movePoint.x - downPoint.x) > MIN_DELTA && Math.abs(movePoint.y - downPoint.y) > MIN_DELTA) &&
                            (System.currentTimeMillis() - downTime <= 300)) {
                        break;
                    }

                    // The first accepted move of a gesture switches to MODE_MOVE and shows the
                    // focus circle once.
                    if (!moved) {
                        moved = true;
                        mode = MODE_MOVE;
                        focusView.startAnimation(showAnimation);
                    }
                    // The focus shifts by the travel since the last event, then the anchor follows
                    // the finger so the next move adds only new travel: focus 500, anchor 100 and
                    // finger 130 put the focus at 530.
                    focusPoint.x = movePoint.x - downPoint.x + focusPoint.x;
                    focusPoint.y = movePoint.y - downPoint.y + focusPoint.y;
                    downPoint.x = movePoint.x;
                    downPoint.y = movePoint.y;
                    redraw(0);

                } else if (event.getPointerCount() == 2) {
                    moved = true;
                    double span = CommonUtils.getPinchSpan(event);
                    // The radius scales by the span ratio and is floored at 40: 100 with the span
                    // going from 200 to 300 becomes 150, while a ratio of 0.2 gives 20, raised to
                    // 40.
                    radius *= span / pinchDistance;
                    radius = Math.max(radius, 40);
                    redraw(0);
                    // Storing the new span makes each step relative to the last one, so the
                    // successive ratios multiply.
                    pinchDistance = span;
                }

                break;
        }

        return true;
    }

    public final void redraw(final int running) {
        blurView.drawRadialBlur(running, focusPoint.x, focusPoint.y, radius, sourceBitmap, overlayBitmap);
        blurView.invalidate();

        focusView.drawBlurCircle(focusPoint.x, focusPoint.y, radius);
        focusView.invalidate();
    }

    /**
     * The change a move must exceed on both axes to count within 300 ms of the down; at 1e-08
     * nearly any real float change exceeds it.
     */
    private static final double MIN_DELTA = 1e-08;

}
