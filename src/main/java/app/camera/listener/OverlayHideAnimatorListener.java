/*
 * Animator listener that runs the same final steps whether the animation ends or is cancelled. It
 * hides two views and resets the backgrounds of two others: one from the R.color.variable
 * resource, the other from a fixed integer.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraMainActivity;

public class OverlayHideAnimatorListener extends AnimatorListenerAdapter {
    public final CameraMainActivity activity;
    public final View firstView;
    public final View fourthView;
    public final View secondView;
    public final View thirdView;

    /**
     * The constructor takes the views in first, second, third, fourth order and assigns them by
     * name, whatever the field declaration order.
     */
    public OverlayHideAnimatorListener(CameraMainActivity activity, View firstView, View secondView, View thirdView, View fourthView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel repeats the end steps so the overlay reaches the same state. Android calls
        // onAnimationEnd after a cancel as well, so the steps run twice.
        super.onAnimationCancel(animation);
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
        this.thirdView.setBackgroundColor(this.activity.getResources().getColor(R.color.variable));
        // setBackgroundColor reads the int as a packed ARGB color.
        this.fourthView.setBackgroundColor(542724685);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
        this.thirdView.setBackgroundColor(this.activity.getResources().getColor(R.color.variable));
        this.fourthView.setBackgroundColor(542724685);
    }
}
