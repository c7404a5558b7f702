/*
 * Animates a zoom over duration milliseconds with the view's easeInOut curve, calling zoomTo every
 * frame and reposting itself on the view's handler; once time is up it reports the current scale
 * and centers the view.
 */
package app.imagezoom.animation;

import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

public class ZoomAnimation implements Runnable {
    public final float deltaScale;
    public final float duration;
    public final float startY;
    public final float startX;
    public final long startTime;
    public final float targetScale;
    public final ImageViewTouchBase view;

    public ZoomAnimation(ImageViewTouchBase view, float duration, long startTime, float deltaScale, float startX, float startY,
                         float targetScale) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.deltaScale = deltaScale;
        this.startX = startX;
        this.startY = startY;
        this.targetScale = targetScale;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Clamped so the final frame uses the whole deltaScale; at half the duration easeInOut
        // gives exactly half of deltaScale.
        float currentMs = Math.min(duration, (float)(now - startTime));
        float newScale = (float) view.easing.easeInOut(currentMs, 0, deltaScale,
                duration);
        // zoomTo gets startX plus the eased amount, with startY and targetScale unchanged.
        view.zoomTo(startX + newScale, startY, targetScale);
        if (currentMs < duration) {
            view.handler.post(this);
        } else {
            view.onZoomAnimationCompleted(view.getScale());
            view.center(true, true);
        }
    }

}
