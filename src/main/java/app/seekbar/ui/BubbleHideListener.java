/*
 * Clears the seek bar's animating flag and requests a redraw when the animation it listens to
 * either ends or is cancelled. It does not touch the bubble itself.
 */
package app.seekbar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleHideListener extends AnimatorListenerAdapter {
    public final BubbleSeekBar seekBar;

    public BubbleHideListener(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Both callbacks do the same work, so a cancelled animation leaves the seek bar in the
        // same non-animating state as a finished one.
        BubbleSeekBar.setAnimating(this.seekBar, false);
        this.seekBar.invalidate();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        BubbleSeekBar.setAnimating(this.seekBar, false);
        this.seekBar.invalidate();
    }
}
