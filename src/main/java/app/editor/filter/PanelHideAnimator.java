/*
 * Animator listener that sets the folder list to GONE only once its animation ends, so the list
 * stays visible while it moves; PanelShowAnimator does the opposite at the start.
 */
package app.editor.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Hides the folder list when its animation ends
 */
public class PanelHideAnimator extends AnimatorListenerAdapter {
    public final EditImageSelectActivity activity;

    public PanelHideAnimator(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EditImageSelectActivity.getFolderList(activity).setVisibility(View.GONE);
    }
}
