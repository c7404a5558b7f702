/*
 * Animator listener that puts the seek bar's bubble on screen at the moment its animation starts,
 * by adding the bubble view to the window manager that BubbleSeekBar returns, with the bubble's
 * layout parameters.
 */
package app.seekbar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleAddViewListener extends AnimatorListenerAdapter {
    /**
     * The window manager, the bubble view and its layout parameters are all read from this seek
     * bar through BubbleSeekBar's static accessors.
     */
    public final BubbleSeekBar seekBar;

    public BubbleAddViewListener(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        BubbleSeekBar.getWindowManager(this.seekBar).addView(BubbleSeekBar.getBubbleView(this.seekBar), BubbleSeekBar.getBubbleLayoutParams(this.seekBar));
    }
}
