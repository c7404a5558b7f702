/*
 * Animator listener that makes the folder list VISIBLE as soon as its animation starts, so the
 * panel can be seen while it moves; PanelHideAnimator hides it at the end of the opposite
 * animation.
 */
package app.editor.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Makes the folder list visible when its animation starts
 */
public class PanelShowAnimator extends AnimatorListenerAdapter {
    public final EditImageSelectActivity activity;

    public PanelShowAnimator(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        EditImageSelectActivity.getFolderList(activity).setVisibility(View.VISIBLE);
    }
}
