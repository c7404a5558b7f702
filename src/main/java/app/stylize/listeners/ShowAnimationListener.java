/*
 * Reveals the folder list, through the activity's static accessor, when the panel's show animation
 * begins.
 */
package app.stylize.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * The folder panel shows as its slide-in starts.
 */
public class ShowAnimationListener extends AnimatorListenerAdapter {
    public final StylizeImageSelectActivity activity;

    public ShowAnimationListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The list is made visible at the start, not the end, so it is on screen while it slides
        // in.
        StylizeImageSelectActivity.getFolderRecycler(activity).setVisibility(View.VISIBLE);
    }
}
