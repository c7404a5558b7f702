/*
 * When the preview flip from RotateClickListener ends, swaps the preview image resource and starts
 * a new thread running a UiTask that wraps CameraSwitchStep. Animator also calls onAnimationEnd
 * after a cancel, so a cut-short flip does both as well.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.CameraMainActivity;

public class RotateEndListener extends AnimatorListenerAdapter {
    public final RotateClickListener owner;

    public RotateEndListener(RotateClickListener rotateClickListener) {
        this.owner = rotateClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CameraMainActivity.getPreviewImage(this.owner.activity).setImageResource(2131231681);
        new Thread(new UiTask(new CameraSwitchStep(this))).start();
    }
}
