/*
 * Click handler for CameraPrivacyActivity that plays a shrink-and-grow press animation on the
 * agree button. When the last animator ends, ReturnToMainListener opens MainActivity and closes
 * the privacy screen.
 */
package app.about;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import camera.editor.artist.cam.privacy.CameraPrivacyActivity;

public class PressAnimationClickListener implements View.OnClickListener {
    public final CameraPrivacyActivity activity;

    public PressAnimationClickListener(CameraPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator animatorDown1 = ObjectAnimator.ofFloat(CameraPrivacyActivity.getAgreeButton(activity), "scaleX", 1.0f, 0.9f);
        ObjectAnimator animatorUp1 = ObjectAnimator.ofFloat(CameraPrivacyActivity.getAgreeButton(activity), "scaleX", 0.9f, 1.0f);
        ObjectAnimator animatorDown2 = ObjectAnimator.ofFloat(CameraPrivacyActivity.getAgreeButton(activity), "scaleY", 1.0f, 0.9f);
        ObjectAnimator animatorUp2 = ObjectAnimator.ofFloat(CameraPrivacyActivity.getAgreeButton(activity), "scaleY", 0.9f, 1.0f);
        // Only the last grow animator carries the end listener, so the screen switch waits until
        // the button is back at full size.
        animatorUp2.addListener(new ReturnToMainListener(PressAnimationClickListener.this));
        AnimatorSet animatorSet = new AnimatorSet();
        // Each before() is relative to animatorDown1, so both shrink animators run together and
        // both grow animators start together once the shrink ends.
        animatorSet.play(animatorDown1).with(animatorDown2).before(animatorUp1).before(
                animatorUp2);
        // The set gives every child 200 ms, so the whole press takes about 400 ms: 200 ms
        // shrinking to 0.9 and 200 ms growing back to 1.0.
        animatorSet.setDuration(200);
        animatorSet.start();
    }
}
