/*
 * Runnable that fades the bubble view over the seek bar's animation duration and hands the end of
 * the fade to BubbleFadeListener.
 */
package app.seekbar.ui;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleFadeTask implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleFadeTask(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The target alpha is 1 when the bubble is always shown, so it stays visible; otherwise it
        // is 0, which fades the bubble out.
        BubbleSeekBar.getBubbleView(this.seekBar).animate().alpha(BubbleSeekBar.isAlwaysShowBubble(this.seekBar) ? 1.0f : 0.0f).setDuration(BubbleSeekBar.getAnimDuration(this.seekBar)).setListener(new BubbleFadeListener(this)).start();
    }
}
