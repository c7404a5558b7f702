/*
 * When the animation ends, hides the first and second panels (INVISIBLE) and makes the collage
 * overlay visible. HideOverlayRunnable sets the same overlay GONE.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.CameraMainActivity;

public class ShowOverlayAnimatorListener extends AnimatorListenerAdapter {
    public final CameraMainActivity activity;

    public ShowOverlayAnimatorListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Each getter result is checked for null, so missing views are skipped one by one. The
        // INVISIBLE panels keep their layout space.
        if (CameraMainActivity.getFirstPanel(this.activity) != null) {
            CameraMainActivity.getFirstPanel(this.activity).setVisibility(4);
        }
        if (CameraMainActivity.getSecondPanel(this.activity) != null) {
            CameraMainActivity.getSecondPanel(this.activity).setVisibility(4);
        }
        if (CameraMainActivity.getCollageOverlay(this.activity) != null) {
            CameraMainActivity.getCollageOverlay(this.activity).setVisibility(0);
        }
    }
}
