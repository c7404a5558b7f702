/*
 * Once a close animation ends, this sets the owner's activity slide-out view GONE, so the panel
 * that slid away no longer takes layout space or touches.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class CloseAnimEndListener extends AnimatorListenerAdapter {
    public final CloseClick owner;

    public CloseAnimEndListener(CloseClick owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        TensorActivity.getSlideOutView(owner.activity).setVisibility(View.GONE);
    }
}
