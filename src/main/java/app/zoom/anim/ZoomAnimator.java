/*
 * Animates an ImageViewTouchBase's scale around a fixed point with easeInOutCubic timing. Each run
 * sets the scale for the elapsed time and reposts itself to the view's handler. When time runs
 * out, it reports the final scale through onZoomAnimationCompleted and then re-centers the image.
 */
package app.zoom.anim;

import com.lanbetec.editimagesingleselector.view.imagezoom.ImageViewTouchBase;

public class ZoomAnimator implements Runnable {
    public final float centerX;
    public final float centerY;
    public final float duration;
    public final float startScale;
    public final long startTime;
    public final float targetScale;
    public final ImageViewTouchBase view;

    public ZoomAnimator(ImageViewTouchBase view, float duration, long startTime, float targetScale, float startScale, float centerX, float centerY) {
        super();
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.targetScale = targetScale;
        this.startScale = startScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void run() {
        long now = System.currentTimeMillis();
        // Clamped to duration so the last run applies the full change and ends the loop.
        float currentMs = (float) Math.min(this.duration, (double) (now - this.startTime));
        float newScale = (float) this.view.easing.easeInOutCubic(currentMs, 0.0D, this.targetScale, this.duration);
        // targetScale is passed as the change rather than the end value, so the final scale is
        // startScale plus targetScale; for example, a start of 1 and a target of 1 end at 2.
        this.view.zoomTo(this.startScale + newScale, this.centerX, this.centerY);
        if (currentMs < this.duration) {
            this.view.handler.post(this);
        } else {
            this.view.onZoomAnimationCompleted(this.view.getScale());
            this.view.center(true, true);
        }

    }
}
