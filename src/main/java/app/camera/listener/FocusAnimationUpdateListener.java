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
		// On every animation frame, saves rotation with false and shows the face that the angles give.
		RotateTouchListener.saveRotation(owner, false);
		RotateTouchListener.applyFaceVisibility(owner, position);
	}
}
