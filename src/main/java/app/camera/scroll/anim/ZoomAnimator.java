/*
 * Animates a zoom on an ImageViewTouchBase. Each run eases from 0 toward deltaScale over duration
 * with easeInOutCubic and calls zoomTo with startX plus that amount, startY and targetScale. It
 * then reposts itself to the view's handler. Once duration has elapsed, it reports the view's
 * scale through onZoomFinished and centers the image.
 */
package app.camera.scroll.anim;

import com.image.singleselector.view.imagezoom.ImageViewTouchBase;

/**
 * Animates the zoom with
 * {@link Easing#easeInOutCubic(double, double, double, double)},
 * then re-centers the image.
 */

public class ZoomAnimator implements Runnable {
    public final float duration;
    public final long startTime;
    public final float deltaScale;
    public final float startX;
    public final float startY;
    public final float targetScale;
    public final ImageViewTouchBase view;

    public ZoomAnimator(ImageViewTouchBase view,
                        float duration,
                        long startTime,
                        float deltaScale,
                        float startX,
                        float startY,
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
        long t = System.currentTimeMillis();
        // Clamped so the last frame applies exactly deltaScale. Halfway, with elapsed equal to
        // duration/2, easeInOutCubic gives deltaScale/2.
        float elapsedTime = Math.min(duration, t - startTime);
        float dS = (float) view.easing.easeInOutCubic(elapsedTime,
                0,
                this.deltaScale,
                this.duration);
        view.zoomTo(startX + dS, startY, targetScale);
        if (elapsedTime < duration) {
            view.handler.post(this);
        } else {
            // Runs once, on the frame where the elapsed time reaches duration, passing the scale
            // the view actually holds rather than a computed one.
            view.onZoomFinished(view.getScale());
            view.center(true, true);
        }
    }
}
