/*
 * Resets four views when an animation ends or is cancelled. The first two are removed from layout
 * (GONE), the third gets the Transparent color resource, and the fourth gets a fixed color int.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

public class ViewResetAnimatorListener extends AnimatorListenerAdapter {
    public final CameraMainActivity activity;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public ViewResetAnimatorListener(CameraMainActivity activity, View firstView, View secondView, View thirdView, View fourthView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cancel and end do the same steps, so the views reach the same final state however the
        // animation stops. After a cancel, the framework also calls onAnimationEnd.
        this.firstView.setVisibility(8);
        this.secondView.setVisibility(8);
        this.thirdView.setBackgroundColor(this.activity.getResources().getColor(R.color.Transparent));
        // The literal is a packed color int passed directly to setBackgroundColor, not a resource
        // id.
        this.fourthView.setBackgroundColor(542724685);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.firstView.setVisibility(8);
        this.secondView.setVisibility(8);
        this.thirdView.setBackgroundColor(this.activity.getResources().getColor(R.color.Transparent));
        this.fourthView.setBackgroundColor(542724685);
    }
}
