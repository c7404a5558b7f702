/*
 * Turns touch gestures into the position, angle and width of the linear blur, then redraws its
 * blur view and guide line. prepareLayout must run first, because handleTouch and redraw use the
 * views and animations it sets. A tap moves the centre to the tap point, a one-finger drag moves
 * the centre, and two fingers rotate and resize the blur. The state field tells
 * LinearAnimationListener which sequence the running animation belongs to.
 */
package app.mivavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinelin.imageeditlibrary.mivavan.LineView;
import com.brinelin.imageeditlibrary.mivavan.LinearBlurView;

import camera.editor.artist.cam.R;
import app.camera.listener.CommonUtils;
import app.util.DensityUtil;

public class LinearController {
    public Context context;

    public Animation alphaInAnim;
    public Animation photoAlphaOut;
    public Animation photoAlphaIn;

    // Animation states handled by LinearAnimationListener
    public static final int DOWN_TOUCH = 1;
    public static final int DRAG_TOUCH = 2;
    public static final int PHOTO_ALPHA_OUT = 3;

    /**
     * Holds one of the three constants above; it is set before each animation starts so the
     * listener takes the right branch.
     */
    public int state;
    public LineView lineView;
    public Bitmap bitmap;
    public Bitmap blurredBitmap;

    /**
     * Blur width in view pixels. It starts at size * 0.375, is scaled by pinches and never drops
     * below 40.
     */
    public float radius;
    /**
     * Line angle in degrees, brought back into 0..360 after each two-finger move.
     */
    public float rotation;
    public int size;

    public LinearBlurView blurView;

    /**
     * Previous positions of the first two pointers; each two-finger move compares the current
     * positions with these and then overwrites them.
     */
    public Point2 prevPointer0 = new Point2();
    public Point2 pointer0 = new Point2();
    public Point2 prevPointer1 = new Point2();
    public Point2 pointer1 = new Point2();
    /**
     * Pointer span at the last pinch step, used as the divisor when scaling radius.
     */
    public double pinchDistance;
    /**
     * Position the drag was last measured from; -1, -1 marks that a pointer went up.
     */
    public Point2 downPoint = new Point2();
    public Point2 movePoint = new Point2();
    /**
     * Blur centre in view pixels, starting in the middle of the square.
     */
    public Point2 offset = new Point2();
    /**
     * downTime lets a press held for over 300 ms count as a drag; dragged tells ACTION_UP whether
     * the gesture was a tap.
     */
    public long downTime;
    public boolean dragged;



    /**
     * Uses the same size rule as BlurEditor, read here from the display metrics, so that offset
     * and radius match the views.
     */
    public LinearController(Context context, boolean isVertical) {
        this.context = context;
        if (isVertical) {
            size = context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dpToPx(170);
        } else {
            size = context.getResources().getDisplayMetrics().widthPixels;

        }

        this.offset.x = this.offset.y = size / 2;
        this.rotation = 0;
        this.radius = size * 0.375f;
    }

    public void prepareLayout(LinearBlurView blurredView, LineView lineView,Bitmap bitmap, Bitmap blurredBitmap) {
        this.lineView = lineView;
        this.blurView = blurredView;
        this.bitmap = bitmap;
        this.blurredBitmap = blurredBitmap;

        alphaInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        photoAlphaOut = AnimationUtils.loadAnimation(context, R.anim.photo_alpha_out);
        photoAlphaIn = AnimationUtils.loadAnimation(context, R.anim.photo_alpha_in);

        prepareAnimation(photoAlphaIn);
        prepareAnimation(alphaInAnim);
        prepareAnimation(photoAlphaOut);
    }

    /**
     * fillAfter keeps each animation's final state on the view after it ends. Each animation gets
     * its own listener tied to this controller.
     */
    public final void prepareAnimation(Animation animation) {
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new LinearAnimationListener(this));
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A press only records where the gesture began; nothing is drawn until a move or a
            // release.
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                prevPointer0.x = event.getX(0);
                prevPointer0.y = event.getY(0);

                if (event.getPointerCount() >= 2) {
                    prevPointer1.x = event.getX(1);
                    prevPointer1.y = event.getY(1);
                }

                if (event.getPointerCount() == 1) { // if drag
                    dragged = false;
                    downTime = System.currentTimeMillis();
                }

                break;

            // A release with no drag counts as a tap: the centre jumps to the tap point and the
            // guide line flashes. After a drag, the line fades out and the blur is redrawn at once
            // with mode 1.
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    if (!dragged) {
                        offset.x = event.getX();
                        offset.y = event.getY();
                        state = DOWN_TOUCH;
                        lineView.startAnimation(alphaInAnim);
                    } else {
                        state = PHOTO_ALPHA_OUT;
                        lineView.startAnimation(photoAlphaOut);
                        redraw(1);
                    }

                }
                break;

            // A second finger resets the rotation and pinch baselines, so the first two-finger
            // move measures from this point.
            case MotionEvent.ACTION_POINTER_DOWN:
                prevPointer0.x = event.getX(0);
                prevPointer0.y = event.getY(0);

                if (event.getPointerCount() >= 2) {
                    prevPointer1.x = event.getX(1);
                    prevPointer1.y = event.getY(1);
                    pinchDistance = CommonUtils.getPinchSpan(event);
                }
                break;

            // Without this mark, the next one-finger move would jump the centre by however far the
            // remaining finger travelled while two were down.
            case MotionEvent.ACTION_POINTER_UP:
                downPoint.x = -1;
                downPoint.y = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // after a pointer went up, restart the drag from the current position
                if (downPoint.x == -1 && downPoint.y == -1) {
                    downPoint.x = event.getX();
                    downPoint.y = event.getY();
                    break;
                }

                if (event.getPointerCount() == 1) { // if drag by one finger
                    movePoint.x = event.getX();
                    movePoint.y = event.getY();

                    // A move counts only when both x and y have changed, or once the press is
                    // older than 300 ms. For example, after a press at (100, 100), a move to (130,
                    // 100) at 50 ms is ignored because y is unchanged; a later move to (130, 105)
                    // shifts the centre by (30, 5).
                    if ((Math.abs(movePoint.x - downPoint.x) > 0.00000001
                            && Math.abs(movePoint.y - downPoint.y) > 0.00000001) || System.currentTimeMillis() - downTime > 300) {
                        if (!dragged) {
                            dragged = true;
                            lineView.startAnimation(alphaInAnim);
                            state = DRAG_TOUCH;
                        }
                        movePoint.x = event.getX();
                        movePoint.y = event.getY();

                        // downPoint advances on each step, so offset grows by the motion since the
                        // last event rather than since the press.
                        offset.x += movePoint.x - downPoint.x;
                        offset.y += movePoint.y - downPoint.y;
                        downPoint.x = movePoint.x;
                        downPoint.y = movePoint.y;
                        redraw(0);
                    }
                } else if (event.getPointerCount() == 2) {
                    // Setting dragged makes the release fade the line out instead of treating the
                    // gesture as a tap.
                    dragged = true;
                    pointer0.x = event.getX(0);
                    pointer0.y = event.getY(0);
                    pointer1.x = event.getX(1);
                    pointer1.y = event.getY(1);

                    // Compute rotation
                    float rot;

                    double pi = Math.acos(-1.0);
                    float dx1 = prevPointer1.x - prevPointer0.x,
                            dy1 = prevPointer1.y - prevPointer0.y,
                            dx2 = pointer1.x - pointer0.x,
                            dy2 = pointer1.y - pointer0.y;
                    // Gets the angle between the old and new finger-to-finger vectors from their
                    // normalised dot product. Clamping the cosine to 0..1 caps one step at 90
                    // degrees. For example, (1, 0) to (0, 1) gives acos(0) = 90, and the cross
                    // product 1 * 1 - 0 * 0 = 1 keeps the angle positive.
                    rot = (float) ((float) Math.acos(Math.max(Math.min((dx1 * dx2 + dy1 * dy2)
                            / Math.sqrt(dx1 * dx1 + dy1 * dy1) / Math.sqrt(dx2 * dx2 + dy2 * dy2),
                            1), 0)) * 180 / pi);

                    rot = (dx1 * dy2 - dx2 * dy1 < 0) ? -rot : rot; // Detect clockwise/counterclockwise
                    this.rotation += rot;

                    // Brings rotation back into 0..360: 350 + 20 = 370 becomes 10, and -15 becomes
                    // 345.
                    while (this.rotation > 360) {
                        this.rotation -= 360;
                    }

                    while (this.rotation < 0) {
                        this.rotation += 360;
                    }

                    // Compute scale
                    double span = CommonUtils.getPinchSpan(event);
                    // Radius follows the ratio of spans: 200 becomes 300 when the span grows from
                    // 300 to 450. The floor of 40 stops a pinch-in from shrinking it to nothing.
                    this.radius = (float) (this.radius * (span / pinchDistance));
                    this.radius = Math.max(this.radius, 40);

                    redraw(0);
                    // The current span and pointers become the new baseline, so each event applies
                    // only its own change.
                    pinchDistance = span;
                    prevPointer0.x = pointer0.x;
                    prevPointer0.y = pointer0.y;
                    prevPointer1.x = pointer1.x;
                    prevPointer1.y = pointer1.y;
                }
                break;
        }

        // Every event is reported as consumed.
        return true;
    }

    // Redraws the blur and the guide line with the current offset, rotation and radius
    public final void redraw(int mode) {
        // The gesture code and the listener use mode 0 while a gesture or animation is running,
        // and mode 1 once a fade ends or a drag is released.
        blurView.drawLinearBlur(mode, offset.x, offset.y, rotation, radius, blurredBitmap, bitmap);
        blurView.invalidate();
        lineView.drawLineBlur(offset.x, offset.y, rotation, radius);
        lineView.invalidate();
    }
}
