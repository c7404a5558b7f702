/*
 * Animator listener bound to a TensorSlideOutClick. When the slide ends, it sets the slide-out
 * view of that click's activity GONE.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class TensorSlideOutListener extends AnimatorListenerAdapter {
    public final TensorSlideOutClick owner;

    public TensorSlideOutListener(TensorSlideOutClick owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        TensorActivity.getSlideOutView(owner.activity).setVisibility(View.GONE);
    }
}
