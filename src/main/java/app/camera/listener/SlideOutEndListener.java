/*
 * When a slide-out animation ends, this hides the video screen's bottom panel. It reaches the
 * panel through the owning ShowVideoSlideOutListener's activity and leaves the panel GONE.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class SlideOutEndListener extends AnimatorListenerAdapter {
    public final ShowVideoSlideOutListener owner;

    public SlideOutEndListener(ShowVideoSlideOutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The adapter's own end handling runs before the panel is hidden.
        super.onAnimationEnd(animator);
        // The panel is hidden once it has slid out.
        CameraShowVideoActivity.getBottomPanel(this.owner.activity).setVisibility(View.GONE);
    }
}
