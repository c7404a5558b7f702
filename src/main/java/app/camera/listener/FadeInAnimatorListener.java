/*
 * Animator listener used by ToggleMoreClickListener. It makes the activity's scene image visible
 * when the animation it is attached to ends.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class FadeInAnimatorListener extends AnimatorListenerAdapter {
    public final ToggleMoreClickListener owner;

    public FadeInAnimatorListener(
        final ToggleMoreClickListener owner
    ) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // The activity is reached through the owning listener's activity field.
        CameraMainActivity.getSceneImage(
            this.owner.activity).setVisibility(View.VISIBLE);
    }
}
