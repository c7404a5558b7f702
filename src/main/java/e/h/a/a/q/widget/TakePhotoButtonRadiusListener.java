/*
 * Animator update listener that writes each animated value into the TakePhotoButton's X position
 * with setPosX and redraws it. The animator must produce Float values.
 */
package e.h.a.a.q.widget;

import android.animation.ValueAnimator;

import com.camera.function.main.ui.module.TakePhotoButton;

public class TakePhotoButtonRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    public final TakePhotoButton button;

    public TakePhotoButtonRadiusListener(TakePhotoButton takePhotoButton) {
        this.button = takePhotoButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        TakePhotoButton.setPosX(this.button, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        this.button.invalidate();
    }
}
