/*
 * Removes the video screen's bottom panel from layout (GONE) when the animation ends.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class HideVideoControlsAnimatorListener extends AnimatorListenerAdapter {
    public final CameraShowVideoActivity activity;

    public HideVideoControlsAnimatorListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // There is no null check, so getBottomPanel must return a view when the animation ends, or
        // this throws.
        CameraShowVideoActivity.getBottomPanel(this.activity).setVisibility(View.GONE);
    }
}
