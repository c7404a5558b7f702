package app.camera.listener;


import com.camera.function.main.ui.CameraMainActivity;

/**
 * The renderer's update after a camera switch, queued behind ToggleFlagTask: the other camera is
 * open, so the screen fits its flash mode and zoom steps to it. The cover that shows the last frame
 * meanwhile comes off when the screen's switch cover times out (coverSwitched).
 */
public class RenderTask implements Runnable {
    public final BitmapRotateRunnable owner;

    public RenderTask(BitmapRotateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CameraMainActivity.applyFlashMode(this.owner.owner.activity);
        CameraMainActivity.setupZoomBar(this.owner.owner.activity);
    }
}
