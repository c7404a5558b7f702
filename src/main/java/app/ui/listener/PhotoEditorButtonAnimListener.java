package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import camera.editor.artist.cam.MainActivity;

/**
 * Runs when the row's press pulse ends and opens the picture picker for the photo editor. The target is named, not linked, so
 * the row works as soon as that screen is built.
 */
public class PhotoEditorButtonAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public PhotoEditorButtonAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Intent intent = new Intent().setClassName(activity, "camera.editor.artist.cam.stylize.StylizeImageSelectActivity");
        intent.putExtra("intent_flags", "photo_editor");
        intent.putExtra("max_select_count", 1);
        intent.putExtra("is_single", true);
        activity.startActivity(intent);
    }
}
