package app.camera.listener;

import android.animation.ValueAnimator;

public class FocusAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final RotateTouchListener owner;
	public final int position;

	public FocusAnimationUpdateListener(RotateTouchListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// On every animation frame, saves rotation with false and refreshes the stored position.
		RotateTouchListener.saveRotation(owner, false);
		RotateTouchListener.refreshFace(owner, position);
	}
}
