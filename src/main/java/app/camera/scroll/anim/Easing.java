package app.camera.scroll.anim;

/**
 * Cubic easing functions used by {@link ZoomAnimator}
 * and {@link FlingAnimator}.
 */
public class Easing {
    /**
     * t: current time, b: beginning value, c: change in value, d: duration
     */
    public double easeOutCubic(double t, double b, double c, double d) {
        // t=0 gives b and t=d gives b+c.
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }
    public double easeInOutCubic(double t, double b, double c, double d) {
        // Halfway through, at t=d/2, the result is b+c/2.
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }
}
