/*
 * Animator listener that sets two views to GONE whether the animation ends or is cancelled.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideViewsAnimatorListener2 extends AnimatorListenerAdapter {
    public final View firstView;
    public final View secondView;

    /**
     * The activity argument is not stored.
     */
    public HideViewsAnimatorListener2(CameraMainActivity activity, View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so both views are set GONE twice,
        // which changes nothing.
        super.onAnimationCancel(animation);
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
    }
}
