/*
 * Runnable that resets the thumb-animation-done flag and then hides the bubble.
 */
package app.seekbar.ui;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleHideTask implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleHideTask(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // java.lang.Runnable
    public void run() {
        // This is cleared before hideBubble runs; BubbleAnimEndListener sets it back to true when
        // a thumb animation finishes.
        BubbleSeekBar.setThumbAnimationDone(this.seekBar, false);
        BubbleSeekBar.hideBubble(this.seekBar);
    }
}
