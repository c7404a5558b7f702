/*
 * Used by the TakePhotoButton's scale animation. getAnimatedValue is cast to Float, so the
 * animator must be built with float values, or each update throws ClassCastException.
 */
package e.h.a.a.q.widget;

import android.animation.ValueAnimator;

import com.camera.function.main.ui.module.TakePhotoButton;

/**
 * Passes each animated Float to setCurrentScale and redraws the button.
 */
public class TakePhotoButtonValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final TakePhotoButton button;

    public TakePhotoButtonValueListener(TakePhotoButton takePhotoButton) {
        this.button = takePhotoButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        TakePhotoButton.setCurrentScale(this.button, (Float) valueAnimator.getAnimatedValue());
        this.button.invalidate();
    }
}
