/*
 * Applies each value from a ValueAnimator as a multiply colour filter on a circular image;
 * ShutterAnimationRunnable attaches it to its pulsing animator.
 */
package app.camera.listener;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageTintListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleImageView image;

    public ImageTintListener(ShutterAnimationRunnable parent, CircleImageView image) {
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer colour, such as an ofInt animator with
        // ArgbEvaluator produces.
        this.image.setColorFilter((Integer) valueAnimator.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);
    }
}
