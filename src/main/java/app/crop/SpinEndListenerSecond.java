/*
 * Third copy of the same reset: on animation end, stores and starts a zero-duration 360 to 0
 * rotation on the RotateFragment's image view, so the view's rotation value goes back to 0 while
 * it looks unchanged.
 */
package app.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class SpinEndListenerSecond extends AnimatorListenerAdapter {

    public final RotateFragment owner;

    public SpinEndListenerSecond(RotateFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        RotateFragment.setRotateAnimator(owner, ObjectAnimator.ofFloat(RotateFragment.getImageView(owner), "rotation", new float[]{360.0F, 0.0F}));
        RotateFragment.getRotateAnimator(owner).setDuration(0L);
        RotateFragment.getRotateAnimator(owner).start();
    }
}
