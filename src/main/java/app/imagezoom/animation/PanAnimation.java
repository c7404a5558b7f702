/*
 * Pans the view by deltaX and deltaY over duration milliseconds along the view's easeOut curve. It
 * reposts itself on the view's handler until the time is used up, then scrolls by any offset that
 * getCenter reports.
 */
package app.imagezoom.animation;

import android.graphics.RectF;

import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

public class PanAnimation implements Runnable {
    public final long startTime;
    public final double duration;
    public final double deltaX;
    public final double deltaY;
    public final ImageViewTouchBase view;
    /**
     * lastX and lastY hold the eased offset already applied, starting at zero.
     */
    public double lastX;
    public double lastY;

    public PanAnimation(ImageViewTouchBase view, double duration, long startTime, double deltaX, double deltaY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Clamping to duration makes the final frame land exactly on the full delta; for example
        // deltaX 100 at half of duration eases to 87.5.
        double currentMs = Math.min(duration, (double)(now - startTime));

        double easedX = view.easing.easeOut(currentMs, 0, deltaX, duration);
        double easedY = view.easing.easeOut(currentMs, 0, deltaY, duration);

        // pan only by the part not yet applied
        view.panBy(easedX - lastX, easedY - lastY);

        lastX = easedX;
        lastY = easedY;

        if (currentMs < duration) {
            view.handler.post(this);
        } else {
            RectF centeredRect = view.getCenter(view.displayMatrix, true, true);
            if (centeredRect.left != 0.0F || centeredRect.top != 0.0F) {
                view.scrollBy(centeredRect.left, centeredRect.top);
            }
        }
    }

}
