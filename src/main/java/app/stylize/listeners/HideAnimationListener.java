/*
 * Hides the folder panel completely once its slide-out animation has finished.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * The folder panel leaves the layout once its slide-out ends.
 */
public class HideAnimationListener extends AnimatorListenerAdapter {
    public final StylizeImageSelectActivity activity;

    public HideAnimationListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Setting GONE only here lets the slide-out play while the panel is still visible.
        StylizeImageSelectActivity.getFolderRecycler(activity).setVisibility(View.GONE);
    }
}
