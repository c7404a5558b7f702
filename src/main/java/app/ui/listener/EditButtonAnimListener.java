package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import camera.editor.artist.cam.MainActivity;

/**
 * Runs when the row's press pulse ends and opens the pencil filter list, whose "data" 1 goes on to the picture picker. The target is named, not linked, so
 * the row works as soon as that screen is built.
 */
public class EditButtonAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public EditButtonAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Intent intent = new Intent().setClassName(activity, "camera.editor.artist.cam.gartavik.PencilGartaVik");
        intent.putExtra("data", 1);
        activity.startActivity(intent);
    }
}
