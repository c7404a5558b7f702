/*
 * Fades a ColorMatrixFragment's progress text from fully opaque to transparent over 500 ms, then
 * hides it.
 */
package app.crop;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class FadeOutRunnable implements Runnable {

    public final ColorMatrixFragment host;

    public FadeOutRunnable(ColorMatrixFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        ColorMatrixFragment.getProgressText(host).startAnimation(animation);
        // GONE is set right after the animation starts, not when it ends, so the view stops taking
        // layout space at once.
        ColorMatrixFragment.getProgressText(host).setVisibility(View.GONE);
    }
}
