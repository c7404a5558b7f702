/*
 * Animator listener that runs when the agree-button animation ends: it starts MainActivity,
 * finishes CameraPrivacyActivity with a custom transition, and clears its first-run flag through
 * setFirstRun.
 */
package app.about;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.privacy.CameraPrivacyActivity;

class ReturnToMainListener extends AnimatorListenerAdapter {
    /**
     * Holds the click listener; the privacy screen is reached through that listener's public
     * activity field.
     */
    private final PressAnimationClickListener activity;

    ReturnToMainListener(PressAnimationClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Intent mainActivity = new Intent(this.activity.activity, MainActivity.class);
        this.activity.activity.startActivity(mainActivity);
        this.activity.activity.finish();
        this.activity.activity.overridePendingTransition(2130772017, 0);
        CameraPrivacyActivity.setFirstRun(this.activity.activity, false);
    }
}
