/*
 * Fades out the main activity's circle image, but only while the activity's blink task is set, and
 * attaches HideAnimationListener, which hides the image when the fade ends. The listener reaches
 * the activity through this task's owner.
 */
package app.camera.listener;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.camera.function.main.ui.CameraMainActivity;

import camera.editor.artist.cam.R;

public class AnimationStartTask implements Runnable {
    public final UiPostTimerTask owner;

    public AnimationStartTask(UiPostTimerTask uiPostTimerTask) {
        this.owner = uiPostTimerTask;
    }

    @Override
    public void run() {
        // When the blink task is null the run does nothing, so the image keeps whatever visibility
        // it had.
        if (CameraMainActivity.getBlinkTask(this.owner.activity) != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this.owner.activity, R.anim.fade_out);
            CameraMainActivity.getCircleImageView(this.owner.activity).startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new HideAnimationListener(this));
        }
    }
}
