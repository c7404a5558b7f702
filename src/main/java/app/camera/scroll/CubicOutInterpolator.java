package app.camera.scroll;

import android.view.animation.Interpolator;

/**
 * Cubic ease-out: fast at the start, decelerating toward the end.
 */
public final class CubicOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // An input of 0 gives 0, 1 gives 1, and 0.5 gives 0.875.
        t -= 1.0f;
        return t * t * t + 1.0f;
    }
}
