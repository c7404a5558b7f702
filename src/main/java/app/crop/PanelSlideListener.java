/*
 * Animator listener that, once an earlier animation ends, builds a slide-in for the fragment's
 * item layout and starts it through the fragment's shared show AnimatorSet.
 */
package app.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Slides the item layout in from the left once the previous animation has ended.
 */
public class PanelSlideListener extends AnimatorListenerAdapter {
    public final EditMainMenuFragment panel;

    public PanelSlideListener(EditMainMenuFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // translationX runs from -1000 to 0 pixels, so the layout enters from the left; the alpha
        // animator runs from 1 to 1 and keeps the layout fully opaque.
        EditMainMenuFragment.setTranslationAnimator(panel, ObjectAnimator.ofFloat(EditMainMenuFragment.getItemLayout(panel), "translationX", -1000, 0));
        EditMainMenuFragment.setAlphaAnimator(panel, ObjectAnimator.ofFloat(EditMainMenuFragment.getItemLayout(panel), "alpha", 1, 1));
        // The set waits 300 ms and then plays both animators together over 1200 ms, so the slide
        // finishes about 1500 ms after this callback.
        EditMainMenuFragment.getShowAnimatorSet(panel).setStartDelay(300);
        EditMainMenuFragment.getShowAnimatorSet(panel).setDuration(1200).play(EditMainMenuFragment.getTranslationAnimator(panel)).with(EditMainMenuFragment.getAlphaAnimator(panel));
        EditMainMenuFragment.getShowAnimatorSet(panel).start();
    }
}
