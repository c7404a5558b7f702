/*
 * Runs after the panel animation ends and sets the activity's slide-out view GONE, so the panel
 * stays hidden after moving away.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class TensorPanelHideListener extends AnimatorListenerAdapter {
    public final TensorActivity activity;

    public TensorPanelHideListener(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        TensorActivity.getSlideOutView(activity).setVisibility(View.GONE);
    }
}
