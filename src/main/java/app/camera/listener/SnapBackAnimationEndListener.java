package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rotation snap-back animation ends, calls RotateTouchListener.saveRotation for the
 * owning listener with true.
 */
public class SnapBackAnimationEndListener extends AnimatorListenerAdapter {

    public final RotateTouchListener owner;

    public SnapBackAnimationEndListener(RotateTouchListener rotateTouchListener) {
        this.owner = rotateTouchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The superclass method is empty; calling it first only keeps the standard override
        // pattern.
        super.onAnimationEnd(animation);
        RotateTouchListener.saveRotation(owner, true);
    }
}
