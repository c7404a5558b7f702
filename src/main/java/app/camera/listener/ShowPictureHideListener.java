/*
 * Hides the share panel with GONE once the animation it listens to has ended, so the panel stays
 * laid out and visible while the animation runs.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;

public class ShowPictureHideListener extends AnimatorListenerAdapter {
    public final CameraShowPictureActivity activity;

    public ShowPictureHideListener(CameraShowPictureActivity cameraShowPictureActivity) {
        activity = cameraShowPictureActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CameraShowPictureActivity.getSharePanel(activity).setVisibility(View.GONE);
    }
}
