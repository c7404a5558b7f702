/*
 * Resets the activity's capture state when run, in this order: capture flags, capture progress,
 * then the mask.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class ResetCaptureTask implements Runnable {
   public final TakePhotoTouchListener listener;
   
   public ResetCaptureTask(TakePhotoTouchListener helper) {
      this.listener = helper;
   }

   @Override
   public void run() {
      CameraMainActivity.resetCaptureFlags(this.listener.activity);
      CameraMainActivity.clearCaptureProgress(this.listener.activity);
      CameraMainActivity.refreshMask(this.listener.activity);
      // If there is no camera proxy, the shutter-end call and the capture release are both
      // skipped.
      if(CameraMainActivity.getCameraProxy(this.listener.activity) != null) {
         CameraMainActivity.getCameraProxy(this.listener.activity).onShutterEnd();
         CameraMainActivity.releaseCapture(this.listener.activity);
      }

   }
}
