/*
 * Runs one capture step. It resets the activity's photo helper, takes the helper's bitmap and
 * filters it, refreshes the camera proxy's GL renderer, then adds the filtered bitmap to the
 * record listener. The bitmap is read after the reset, and the renderer refresh comes before the
 * bitmap is added.
 */
package app.camera.listener;

import android.graphics.Bitmap;

import com.camera.function.main.ui.CameraMainActivity;

public class BitmapProcessTask implements Runnable {
    public final CameraMainActivity activity;

    public BitmapProcessTask(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void run() {
        CameraMainActivity.getPhotoHelper(this.activity).reset();
        Bitmap bitmap = CameraMainActivity.getPhotoHelper(this.activity).getBitmap();
        Bitmap applyFilter = CameraMainActivity.getPhotoHelper(this.activity).applyFilter(bitmap);
        CameraMainActivity.getCameraProxy(this.activity).glRender.refresh();
        CameraMainActivity.getRecordListener(this.activity).addBitmap(applyFilter);
    }
}
