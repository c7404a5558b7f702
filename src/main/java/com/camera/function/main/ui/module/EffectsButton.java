/*
 * Button that grows to 120% when pressed and shrinks back when released, giving scale-animation
 * feedback to touches. A press records the button's centre on screen. While the finger moves, its
 * raw screen position is checked against that centre. Leaving the bounds plays the shrink early
 * and marks the gesture as moved, so release doesn't play it again. Only the release animation
 * carries the EffectsButtonAnimationListener, so that listener hears only of presses released
 * inside the button, not cancels or slide-outs.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatButton;

import e.h.a.a.q.widget.EffectsButtonAnimationListener;

public class EffectsButton extends AppCompatButton {
    public int centerX;
    public int centerY;
    public boolean moved;
    /**
     * Set through setClickable. When false, touches still reach the base class but this class then
     * refuses them.
     */
    public boolean enabled = true;

    public ScaleAnimation pressAnimation = createPressAnimation();
    public ScaleAnimation releaseAnimation = createReleaseAnimation();
    /**
     * A second instance with the same shape but no listener. Cancels and slide-outs shrink the
     * button through it without notifying animationListener.
     */
    public ScaleAnimation cancelAnimation = createReleaseAnimation();
    public Animation.AnimationListener animationListener = new EffectsButtonAnimationListener(this);
    public int[] location;

    public EffectsButton(Context context) {
        this(context, null, 0);
    }

    public EffectsButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置监听
        releaseAnimation.setAnimationListener(animationListener);
        location = new int[2];
        // 设置文字居中
        setGravity(Gravity.CENTER);
    }

    /**
     * 创建按下的动画
     */
    public ScaleAnimation createPressAnimation() {
        ScaleAnimation releaseAnimation = new ScaleAnimation(1f, 1.2f, 1f,
                1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A 50 ms scale about the centre, held at its end by fill-after, so the button stays
        // enlarged while pressed.
        releaseAnimation.setDuration(50);
        releaseAnimation.setFillEnabled(true);
        releaseAnimation.setFillBefore(false);
        releaseAnimation.setFillAfter(true);
        return releaseAnimation;
    }

    /**
     * 创建放开的动画
     */
    public ScaleAnimation createReleaseAnimation() {
        ScaleAnimation releaseAnimation = new ScaleAnimation(1.2f, 1f, 1.2f,
                1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setDuration(50);
        releaseAnimation.setFillEnabled(true);
        releaseAnimation.setFillEnabled(false);
        releaseAnimation.setFillAfter(true);
        return releaseAnimation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event first, even when enabled is false.
        super.onTouchEvent(event);

        if (!enabled) {
            // Returning false on ACTION_DOWN keeps the rest of the gesture away from this view.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearAnimation();
            startAnimation(pressAnimation);
            moved = false;
            getLocationOnScreen(location);
            // The centre is in screen coordinates and captured once per press, because move checks
            // use getRawX and getRawY.
            centerX = location[0] + getWidth() / 2;
            centerY = location[1] + getHeight() / 2;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            clearAnimation();

            if (!moved) {
                startAnimation(releaseAnimation);
            }

            moved = false;

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            clearAnimation();
            startAnimation(cancelAnimation);
            moved = false;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !moved) {

            // Checked only until the first exit. After that moved stays true, and further moves
            // are ignored until up or cancel reset it.
            if (!isWithinBounds(event.getRawX(), event.getRawY())) {
                moved = true;
                clearAnimation();
                startAnimation(cancelAnimation);
            }
        }

        return true;
    }

    public boolean isWithinBounds(float x, float y) {
        float offsetX = Math.abs(x - centerX);
        float offsetY = Math.abs(y - centerY);
        // The half extents use integer division. A 101 px wide button centred at 300 treats raw x
        // 351 as outside, since the offset 51 is more than 50.
        return offsetX <= getWidth() / 2 && offsetY <= getHeight() / 2;
    }

    @Override
    public void setClickable(boolean enabled) {
        // Replaces the platform clickable flag without calling super; it only gates this class's
        // own touch handling.
        this.enabled = enabled;
    }

    public static void reset(EffectsButton effectsButton) {
    }

    public void setOnClickEffectButtonListener(OnClickEffectButtonListener listener) {
    }

    public interface OnClickEffectButtonListener {
    }
}
