/*
 * Handles the end of the bubble fade that BubbleFadeTask starts. On end or cancel alike, it
 * removes the bubble unless the bubble is always shown, clears the animating flag and redraws the
 * seek bar.
 */
package app.seekbar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleFadeListener extends AnimatorListenerAdapter {
    /**
     * Used only to reach the seek bar through the task's own field.
     */
    public final BubbleFadeTask fadeTask;

    public BubbleFadeListener(BubbleFadeTask bubbleFadeTask) {
        this.fadeTask = bubbleFadeTask;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Unlike the thumb-animation listener, this does not check the hidden-bubble flag; only
        // always-show keeps the bubble.
        if (!BubbleSeekBar.isAlwaysShowBubble(this.fadeTask.seekBar)) {
            BubbleSeekBar.removeBubble(this.fadeTask.seekBar);
        }
        BubbleSeekBar.setAnimating(this.fadeTask.seekBar, false);
        this.fadeTask.seekBar.invalidate();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (!BubbleSeekBar.isAlwaysShowBubble(this.fadeTask.seekBar)) {
            BubbleSeekBar.removeBubble(this.fadeTask.seekBar);
        }
        BubbleSeekBar.setAnimating(this.fadeTask.seekBar, false);
        this.fadeTask.seekBar.invalidate();
    }
}
