/*
 * When the activity is not recording, rebuilds the cached and last bitmaps from the photo helper,
 * sends message 2 to the second UI handler and marks the bitmap ready. In either case it then
 * posts ShowAlphaRunnable to the UI thread.
 */
package app.camera.listener;

import android.os.Message;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraMainInitTask implements Runnable {
    public final CameraMainActivity activity;

    public CameraMainInitTask(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void run() {
        if (!CameraMainActivity.isRecording(this.activity)) {
            CameraMainActivity.getPhotoHelper(this.activity).reset();
            CameraMainActivity.setCachedBitmap(this.activity, CameraMainActivity.getPhotoHelper(this.activity).getBitmap());
            // Filters the previous last bitmap, not the one cached on the line above, and stores
            // the result as the new last bitmap.
            CameraMainActivity.setLastBitmap(this.activity, CameraMainActivity.getPhotoHelper(this.activity).applyFilter(CameraMainActivity.getLastBitmap(this.activity)));
            Message obtain = Message.obtain();
            obtain.what = 2;
            CameraMainActivity.getUiHandler2(this.activity).sendMessage(obtain);
            CameraMainActivity.setBitmapReady(this.activity, true);
        }
        this.activity.runOnUiThread(new ShowAlphaRunnable(this));
    }
}
