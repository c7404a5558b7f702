/*
 * Animator listener that lets the adapter's default end handler run first, then makes the loading
 * view of the SlideHideClickListener's activity invisible. INVISIBLE keeps the view's layout
 * space, unlike GONE.
 */
package app.editor.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

/**
 * Hides the loading view when the animation ends
 */
public class FadeOutAnimator extends AnimatorListenerAdapter {
    public final SlideHideClickListener owner;

    public FadeOutAnimator(SlideHideClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EditImageActivity.getLoadingView(owner.activity).setVisibility(View.INVISIBLE);
    }
}
