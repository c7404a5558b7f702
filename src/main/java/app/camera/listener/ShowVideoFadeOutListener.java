/*
 * Animator listener for the video screen. It hides the bottom panel once the animation ends, so
 * the panel stays visible while the animation runs.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class ShowVideoFadeOutListener extends AnimatorListenerAdapter {
    public final CameraShowVideoActivity activity;

    public ShowVideoFadeOutListener(
        final CameraShowVideoActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // GONE, unlike INVISIBLE, also frees the layout space the panel took.
        CameraShowVideoActivity.getBottomPanel(
            this.activity).setVisibility(View.GONE);
    }
}
