package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import camera.editor.artist.cam.MainActivity;

import app.rating2.RateDialogs;

/**
 * Runs when the rate row's press pulse ends and shows the rate dialog.
 */
public class RateAppAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public RateAppAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        RateDialogs.showRateDialog(activity, false);
    }
}
