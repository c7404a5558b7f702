/*
 * Pans an ImageViewTouchBase by targetX and targetY in total over duration milliseconds, slowing
 * near the end through easeOutCubic. Each run computes the eased offset for the elapsed time and
 * pans by the change since the last run. It then reposts itself to the view's handler until time
 * runs out. On the final run it scrolls by the correction that getCenter reports for the view's
 * matrix.
 */
package app.zoom.anim;

import android.graphics.RectF;

import com.lanbetec.editimagesingleselector.view.imagezoom.ImageViewTouchBase;

public class FlingAnimator implements Runnable {
    public final double duration;
    public double lastX;
    public double lastY;
    public final long startTime;
    public final double targetX;
    public final double targetY;
    public final ImageViewTouchBase view;

    public FlingAnimator(ImageViewTouchBase view, double duration, long startTime, double targetX, double targetY) {
        super();
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0.0D;
        this.lastY = 0.0D;
    }

    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is clamped so the last frame lands exactly on the target; for example, with
        // a duration of 300, an elapsed 320 ms gives 300.
        double currentMs = Math.min(this.duration, (double) (now - this.startTime));
        double valueX = this.view.easing.easeOutCubic(currentMs, 0.0D, this.targetX, this.duration);
        double valueY = this.view.easing.easeOutCubic(currentMs, 0.0D, this.targetY, this.duration);
        // Panning by the step since the previous frame makes the steps add up to targetX and
        // targetY, whatever the frame timing.
        this.view.panBy(valueX - this.lastX, valueY - this.lastY);
        this.lastX = valueX;
        this.lastY = valueY;
        if (currentMs < this.duration) {
            this.view.handler.post(this);
        } else {
            RectF centerRect = this.view.getCenter(this.view.matrix, true, true);
            if ((double) centerRect.left != 0.0D || (double) centerRect.top != 0.0D) {
                this.view.scrollBy(centerRect.left, centerRect.top);
            }
        }

    }

}
