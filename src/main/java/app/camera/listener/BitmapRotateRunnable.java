/*
 * Finishes a capture on the UI thread, reading the activity and mode from the CaptureRunnable that
 * created it. It shows the top overlay and, for modes 0, 1 and 2, hands the processed bitmap to
 * the activity with an angle of 180. It then posts a ToggleFlagTask to the renderer's task queue,
 * cancels touch focus, and posts a RenderTask to the same queue.
 */
package app.camera.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;

import app.photo.save.ToggleFlagTask;

public class BitmapRotateRunnable implements Runnable {
    public final CaptureRunnable owner;
    public final Bitmap bitmap;


    public BitmapRotateRunnable(CaptureRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    };

    @Override
    public void run() {
        CameraMainActivity.getTopOverlay(this.owner.activity).setVisibility(View.VISIBLE);
        int mode = this.owner.mode;
        // Any other mode skips the bitmap update, but both renderer tasks are still queued.
        if (mode == 1 || mode == 0) {
            CameraMainActivity.setBitmapWithRatio(this.owner.activity, this.bitmap, (float) 180);
        } else if (mode == 2) {
            CameraMainActivity.setBitmapWithRatio(this.owner.activity, this.bitmap, 180.0f);
        }
        GLRender firstRenderer = CameraMainActivity.getRenderer(this.owner.activity);
        firstRenderer.taskQueue.post(new ToggleFlagTask(firstRenderer));
        CameraMainActivity.getCameraProxy(this.owner.activity).cancelTouchFocus();
        GLRender secondRenderer = CameraMainActivity.getRenderer(this.owner.activity);
        // RenderTask receives this runnable, so it can reach both the bitmap and the owner.
        RenderTask updateRunnable = new RenderTask(this);
        secondRenderer.taskQueue.post(updateRunnable);
    }
}
