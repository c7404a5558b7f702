/*
 * Pans an ImageViewTouchBase by deltaX and deltaY over duration milliseconds. Each run reads the
 * clock and gets the eased total offset from the view's Easing. It pans by the difference from the
 * last applied offset and reposts itself to the view's handler until the time is used up. The
 * final run moves the image by the correction the view computes to center its transform.
 */
package app.camera.scroll.anim;

import android.graphics.RectF;

import com.image.singleselector.view.imagezoom.ImageViewTouchBase;

/**
 * Animates a pan by the given deltas with an ease-out curve
 * using {@link Easing}, then re-centers the image.
 */

public class FlingAnimator implements Runnable {
    public final double deltaX;
    public final double deltaY;
    public final double duration;
    public final long startTime;
    public double lastX;
    public double lastY;
    public final ImageViewTouchBase view;
    public FlingAnimator(ImageViewTouchBase view,
                         double duration,
                         long startTime,
                         double deltaX,
                         double deltaY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.lastX = 0;
        this.lastY = 0;
    }
    @Override
    public void run() {
        long t = System.currentTimeMillis();
        // Clamped so the final frame lands exactly on the full delta. For example, with duration
        // 300 and 350 ms elapsed, the time becomes 300 and easeOutCubic returns deltaX.
        double elapsedTime = Math.min(duration, t - startTime);
        double dX = this.view.easing.easeOutCubic(elapsedTime,
                0,
                this.deltaX,
                this.duration);
        double dY = this.view.easing.easeOutCubic(elapsedTime,
                0,
                this.deltaY,
                this.duration);
        // Panning by the increment keeps the total equal to the eased value. With deltaX 100 and
        // eased values of 70 and then 100, the pans are 70 and then 30.
        this.view.panBy((dX - lastX), (dY - lastY));
        lastX = dX;
        lastY = dY;
        if (elapsedTime < duration) {
            this.view.handler.post(this);
        } else {
            // Reached only on the last frame. Non-zero left or top values in the returned
            // rectangle are the shift needed to center the image.
            RectF rF = this.view.getCenter(this.view.transformMatrix, true, true);
            if (rF.left != 0 || rF.top != 0) {
                view.moveBy(rF.left, rF.top);
            }
        }
    }

}
