/*
 * Once an animation ends, this listener sets the activity's slide-out view GONE, so the hidden
 * panel no longer takes space or input.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class TensorHideAnimListener extends AnimatorListenerAdapter {

    public final TensorActivity activity;

    public TensorHideAnimListener(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TensorActivity.getSlideOutView(activity).setVisibility(View.GONE);
    }
}
