/*
 * Once the animation ends, sets the slide-out view of the stored activity GONE, so the moved panel
 * is also removed from layout.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class TensorViewHideListener extends AnimatorListenerAdapter {


    public final TensorActivity activity;

    public TensorViewHideListener(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TensorActivity.getSlideOutView(activity).setVisibility(View.GONE);
    }
}
