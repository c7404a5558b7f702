/*
 * Sets the picture screen's share panel to GONE when the animation ends, so the panel then takes
 * no space and receives no touches.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    public final CameraShowPictureActivity activity;

    public HideOnAnimationEndListener(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CameraShowPictureActivity.getSharePanel(activity).setVisibility(View.GONE);
    }
}
