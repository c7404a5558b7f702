/*
 * Drives the seek bar on each frame of a thumb animation. The animated float becomes the thumb
 * centre and progress is recomputed from it. If the bubble is attached and not hidden, its window
 * is moved and relabelled. Then the bar is redrawn and the progress listener hears about the
 * change.
 */
package app.seekbar.ui;

import android.animation.ValueAnimator;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

import app.camera.listener.ZoomSeekBarProgressListener;

public class BubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleSeekBar seekBar;

    public BubbleUpdateListener(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        BubbleSeekBar.setThumbCenterX(this.seekBar, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        BubbleSeekBar.updateProgress(this.seekBar, BubbleSeekBar.calculateProgress(this.seekBar));
        // A null parent means the bubble view is not in the window at the moment, so
        // updateViewLayout and the text update are skipped.
        if (!BubbleSeekBar.isHideBubble(this.seekBar) && BubbleSeekBar.getBubbleView(this.seekBar).getParent() != null) {
            BubbleSeekBar.setBubbleCenterRawX(this.seekBar, BubbleSeekBar.calculateBubbleCenterRawX(this.seekBar));
            // Adding 0.5 before the int cast rounds non-negative positions to the nearest pixel,
            // e.g. 120.6 becomes 121 rather than 120.
            BubbleSeekBar.getBubbleLayoutParams(this.seekBar).x = (int) (BubbleSeekBar.getBubbleCenterRawX(this.seekBar) + 0.5f);
            BubbleSeekBar.getWindowManager(this.seekBar).updateViewLayout(BubbleSeekBar.getBubbleView(this.seekBar), BubbleSeekBar.getBubbleLayoutParams(this.seekBar));
            // With isShowProgressInFloat the label shows getProgressFloat as text; otherwise it
            // shows the integer progress.
            BubbleSeekBar.getBubbleView(this.seekBar).setProgressText(BubbleSeekBar.isShowProgressInFloat(this.seekBar) ? String.valueOf(this.seekBar.getProgressFloat()) : String.valueOf(this.seekBar.getProgress()));
        }
        this.seekBar.invalidate();
        // Any listener that is set must be a ZoomSeekBarProgressListener, or this cast throws.
        if (BubbleSeekBar.getProgressListener(this.seekBar) != null) {
            ((ZoomSeekBarProgressListener) BubbleSeekBar.getProgressListener(this.seekBar)).onProgressChanged(this.seekBar, this.seekBar.getProgress(), this.seekBar.getProgressFloat());
        }
    }
}
