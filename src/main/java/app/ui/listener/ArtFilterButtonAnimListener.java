package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import camera.editor.artist.cam.MainActivity;

/**
 * Runs when the row's press pulse ends and opens the picture picker for the camera-filter editor. The target is named, not linked, so
 * the row works as soon as that screen is built.
 */
public class ArtFilterButtonAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public ArtFilterButtonAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Intent intent = new Intent().setClassName(activity, "camera.editor.artist.cam.stylize.StylizeImageSelectActivity");
        intent.putExtra("intent_flags", "camera");
        intent.putExtra("max_select_count", 1);
        intent.putExtra("is_single", true);
        activity.startActivity(intent);
    }
}
