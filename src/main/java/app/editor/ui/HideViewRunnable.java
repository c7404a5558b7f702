/*
 * Hides the shadow layout of the activity reached through the receiver each time it is run.
 */
package app.editor.ui;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * Ẩn view của Activity
 */
public class HideViewRunnable implements Runnable {
    public final ShowActivityReceiver receiver;

    public HideViewRunnable(ShowActivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the layout drops out of view.
        ShowProductionImageActivity.getShadowLayout(this.receiver.activity).setVisibility(8);
    }
}
