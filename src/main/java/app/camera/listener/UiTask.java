package app.camera.listener;

/**
 * Head of the steps after a camera switch, started on a worker thread when the flip ends. The
 * switch reopens the camera without telling the preview its size; ElapsedCheckRunnable does that,
 * and restores the screen, once a second has passed since the tap, on the UI thread.
 */
public class UiTask implements Runnable {
    public final CameraSwitchStep parent;
    public final CameraSwitchStep outer;

    public UiTask(CameraSwitchStep parent) {
        this.parent = parent;
        this.outer = parent;
    }

    @Override
    public void run() {
        new ElapsedCheckRunnable(this).run();
    }
}
