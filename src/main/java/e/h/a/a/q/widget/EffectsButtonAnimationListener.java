/*
 * Ignores start and repeat events. When the animation on an EffectsButton ends, it first removes
 * the animation from the view and then calls EffectsButton.reset.
 */
package e.h.a.a.q.widget;

import android.view.animation.Animation;

import com.camera.function.main.ui.module.EffectsButton;

public class EffectsButtonAnimationListener implements Animation.AnimationListener {
    public final EffectsButton button;

    public EffectsButtonAnimationListener(EffectsButton effectsButton) {
        this.button = effectsButton;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before reset, so reset works on a view with no animation
        // attached.
        this.button.clearAnimation();
        EffectsButton.reset(this.button);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
