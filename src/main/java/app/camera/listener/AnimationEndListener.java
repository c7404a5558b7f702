/*
 * Restarts rotation saving when an animation finishes: the end callback calls
 * RotateTouchListener.saveRotation for the owner with true, after the adapter's empty base
 * handler.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
	public final RotateTouchListener owner;

	public AnimationEndListener(RotateTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		RotateTouchListener.saveRotation(owner, true);
	}
}
