/*
 * Finishes a seek-bar thumb animation in the same way whether it ends or is cancelled. It drops
 * the bubble unless the bubble is hidden or always shown, recomputes progress, clears the
 * animating flag, marks the thumb animation done and redraws. Only a normal end also reports the
 * final progress to the progress listener.
 */
package app.seekbar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

import app.camera.listener.ZoomSeekBarProgressListener;

public class BubbleAnimEndListener extends AnimatorListenerAdapter {
    public final BubbleSeekBar seekBar;

    public BubbleAnimEndListener(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // The bubble is removed only when it is neither hidden nor always shown, so an
        // always-shown bubble stays in place after the thumb settles.
        if (!BubbleSeekBar.isHideBubble(this.seekBar) && !BubbleSeekBar.isAlwaysShowBubble(this.seekBar)) {
            BubbleSeekBar.removeBubble(this.seekBar);
        }
        // Progress is recomputed before the flags change and before the view redraws.
        BubbleSeekBar.updateProgress(this.seekBar, BubbleSeekBar.calculateProgress(this.seekBar));
        BubbleSeekBar.setAnimating(this.seekBar, false);
        BubbleSeekBar.setThumbAnimationDone(this.seekBar, true);
        this.seekBar.invalidate();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (!BubbleSeekBar.isHideBubble(this.seekBar) && !BubbleSeekBar.isAlwaysShowBubble(this.seekBar)) {
            BubbleSeekBar.removeBubble(this.seekBar);
        }
        BubbleSeekBar.updateProgress(this.seekBar, BubbleSeekBar.calculateProgress(this.seekBar));
        BubbleSeekBar.setAnimating(this.seekBar, false);
        BubbleSeekBar.setThumbAnimationDone(this.seekBar, true);
        this.seekBar.invalidate();
        // A cancel skips this step, so onProgressFinished fires only after an animation that runs
        // to its end; the listener is cast to ZoomSeekBarProgressListener here too.
        if (BubbleSeekBar.getProgressListener(this.seekBar) != null) {
            ((ZoomSeekBarProgressListener) BubbleSeekBar.getProgressListener(this.seekBar)).onProgressFinished(this.seekBar, this.seekBar.getProgress(), this.seekBar.getProgressFloat());
        }
    }
}
