/*
 * Runs the renderer's capture steps in order (prepare, read the bitmap, process it), then posts
 * the processed bitmap to the UI thread wrapped in a BitmapRotateRunnable.
 */
package app.camera.listener;

import android.graphics.Bitmap;

import com.camera.function.main.ui.CameraMainActivity;

public class CaptureRunnable implements Runnable {
    public final CameraMainActivity activity;
    /**
     * Read later by BitmapRotateRunnable to decide whether the bitmap is applied.
     */
    public final int mode;

    public CaptureRunnable(CameraMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // prepareCapture runs before getBitmap, and only the processed result is passed on.
        CameraMainActivity.getRenderer(this.activity).prepareCapture();
        Bitmap captureBitmap = CameraMainActivity.getRenderer(this.activity).getBitmap();
        Bitmap processedBitmap = CameraMainActivity.getRenderer(this.activity).processBitmap(captureBitmap);
        this.activity.runOnUiThread(new BitmapRotateRunnable(this, processedBitmap));
    }
}
