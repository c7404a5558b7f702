/*
 * Animator listener created by SlideOutClickListener; when the slide ends, it reaches the activity
 * through that listener's activity field and sets the bottom panel to GONE.
 */
package app.editor.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

public class HideViewAnimatorListener extends AnimatorListenerAdapter {

    public final SlideOutClickListener parent;

    public HideViewAnimatorListener(SlideOutClickListener slideOutClickListener) {
        parent = slideOutClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EditImageActivity.getBottomPanel(parent.activity).setVisibility(View.GONE);
    }

}
