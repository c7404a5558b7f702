/*
 * Runnable whose only work is to call requestLayout on the seek bar it was built with, so a layout
 * pass can be requested wherever the task is run.
 */
package app.seekbar.ui;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleRequestLayoutTask implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleRequestLayoutTask(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.seekBar.requestLayout();
    }
}
