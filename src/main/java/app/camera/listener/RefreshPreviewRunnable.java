/*
 * Calls showPanels on the activity it reaches through its ImageCaptureTask, which posts it to the
 * UI thread.
 */
package app.camera.listener;

public class RefreshPreviewRunnable implements Runnable {
   public final ImageCaptureTask task;
   
   public RefreshPreviewRunnable(ImageCaptureTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.task.owner.activity.showPanels();
   }
}
