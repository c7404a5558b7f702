/*
 * Makes the scene image visible when the slide-panel animator that PreviewTouchHandler attaches it
 * to finishes.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.CameraMainActivity;

public class ShowPreviewAnimatorListener extends AnimatorListenerAdapter {
    public final PreviewTouchHandler owner;

    public ShowPreviewAnimatorListener(PreviewTouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // There is no null check here; PreviewTouchHandler checked that the scene image existed
        // before attaching this listener.
        CameraMainActivity.getSceneImage(this.owner.activity).setVisibility(0);
    }
}
