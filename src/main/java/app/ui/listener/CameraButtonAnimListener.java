package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import camera.editor.artist.cam.MainActivity;

/**
 * Runs when the row's press pulse ends and opens the camera screen. The target is named, not linked, so
 * the row works as soon as that screen is built.
 */
public class CameraButtonAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public CameraButtonAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.startActivity(new Intent().setClassName(activity, "com.camera.function.main.ui.CameraMainActivity"));
    }
}
