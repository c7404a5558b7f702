/*
 * Makes the activity's first and second panels invisible once the animation finishes.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.CameraMainActivity;

public class HideControlsAnimatorListener extends AnimatorListenerAdapter {
    public final CameraMainActivity activity;

    public HideControlsAnimatorListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Each panel getter may return null, so each panel is checked on its own. INVISIBLE (4)
        // keeps the layout space, unlike GONE, and this also runs after a cancel because the
        // framework follows cancel with end.
        if (CameraMainActivity.getFirstPanel(this.activity) != null) {
            CameraMainActivity.getFirstPanel(this.activity).setVisibility(4);
        }
        if (CameraMainActivity.getSecondPanel(this.activity) != null) {
            CameraMainActivity.getSecondPanel(this.activity).setVisibility(4);
        }
    }
}
