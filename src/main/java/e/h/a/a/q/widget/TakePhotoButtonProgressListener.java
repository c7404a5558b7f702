/*
 * Animator update listener that writes each animated value into the TakePhotoButton's center Y and
 * redraws the button. The animator must produce Float values, or the cast throws.
 */
package e.h.a.a.q.widget;

import android.animation.ValueAnimator;

import com.camera.function.main.ui.module.TakePhotoButton;

public class TakePhotoButtonProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final TakePhotoButton button;

    public TakePhotoButtonProgressListener(TakePhotoButton takePhotoButton) {
        this.button = takePhotoButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        TakePhotoButton.setCenterY(this.button, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        this.button.invalidate();
    }
}
