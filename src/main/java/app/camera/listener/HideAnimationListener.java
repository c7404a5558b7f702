/*
 * Makes the main activity's circle image invisible when the fade-out started by AnimationStartTask
 * ends. The listener reaches the activity through that task's owner.
 */
package app.camera.listener;

import android.view.View;
import android.view.animation.Animation;

import com.camera.function.main.ui.CameraMainActivity;

public class HideAnimationListener implements Animation.AnimationListener {
    public final AnimationStartTask animTask;

    public HideAnimationListener(AnimationStartTask animationStartTask) {
        this.animTask = animationStartTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so the views around it
        // do not move.
        CameraMainActivity.getCircleImageView(this.animTask.owner.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
