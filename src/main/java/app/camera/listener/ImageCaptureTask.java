/*
 * Captures one processed camera frame for its CollageBuilder. It resets the camera helper, grabs a
 * frame and processes it. The result is added to the builder only while the builder's timerTask is
 * set.
 */
package app.camera.listener;

import android.graphics.Bitmap;

public class ImageCaptureTask implements Runnable {
   public final ScheduledCaptureTask task;
   
   public ImageCaptureTask(ScheduledCaptureTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.owner.activity.getCameraHelper().resetFrame();
      Bitmap grabedFrame = this.task.owner.activity.getCameraHelper().grabFrame();
      Bitmap processedFrame = this.task.owner.activity.getCameraHelper().processFrame(grabedFrame);
      // When the owner's timerTask is null, the frame is still grabbed and processed, but it is
      // neither added nor followed by a panel refresh.
      if(this.task.owner.timerTask != null) {
         // Only tasks created with a 2000 ms delay also post showPanels to the UI thread; any
         // other delay skips it.
         if(this.task.delay == 2000L) {
            this.task.owner.activity.runOnUiThread(new RefreshPreviewRunnable(this));
         }

         this.task.owner.addBitmap(processedFrame);
      }

   }
}
