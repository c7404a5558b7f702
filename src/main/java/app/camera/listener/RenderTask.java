package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

/**
 * The renderer's update after a camera switch, queued behind ToggleFlagTask: the other camera is
 * open, so the screen fits its flash mode and zoom steps to it and takes off the cover that showed
 * the last frame meanwhile.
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
        CameraMainActivity.getTopOverlay(this.owner.owner.activity).setVisibility(View.GONE);
    }
}
