/*
 * Runnable that shows the seek bar's bubble and then records that it is shown.
 */
package app.seekbar.ui;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class BubbleShowTask implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleShowTask(BubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    @Override // java.lang.Runnable
    public void run() {
        BubbleSeekBar.showBubble(this.seekBar);
        // The shown flag is set only after showBubble has returned.
        BubbleSeekBar.setBubbleShown(this.seekBar, true);
    }
}
