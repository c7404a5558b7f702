/*
 * Sets the video screen's bottom panel to GONE when the slide animation from
 * ShowVideoSlideClickListener ends, so the panel stops taking layout space. Animator also calls
 * onAnimationEnd after a cancel, so a cut-short slide hides the panel too.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class HideAfterAnimationListener extends AnimatorListenerAdapter {
    public final ShowVideoSlideClickListener owner;

    public HideAfterAnimationListener(ShowVideoSlideClickListener showVideoSlideClickListener) {
        this.owner = showVideoSlideClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CameraShowVideoActivity.getBottomPanel(this.owner.activity).setVisibility(View.GONE);
    }
}
