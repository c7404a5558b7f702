/*
 * Removes two views from layout (GONE, 8) whether the animation ends or is cancelled. The activity
 * argument is not stored.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideViewsAnimatorListener extends AnimatorListenerAdapter {
    public final View firstView;
    public final View secondView;

    public HideViewsAnimatorListener(CameraMainActivity activity, View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cancel hides the views too, so an animation stopped part way still leaves them gone. The
        // framework then calls onAnimationEnd, which repeats the same idempotent calls.
        this.firstView.setVisibility(8);
        this.secondView.setVisibility(8);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.firstView.setVisibility(8);
        this.secondView.setVisibility(8);
    }
}
