/*
 * Self-rescheduling redraw loop. Each run invalidates the canvas view and posts itself again on
 * that view's handler 100 ms later.
 */
package app.camera.listener;

import com.camera.function.main.ui.CanvasView;

public class CanvasInvalidateRunnable implements Runnable {
    public final CanvasView view;

    public CanvasInvalidateRunnable(
        final CanvasView view
    ) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.invalidate();
        // The loop keeps going for as long as this runnable stays queued on that handler.
        CanvasView.handlerOf(
            this.view).postDelayed(
            this, 100L);
    }
}
