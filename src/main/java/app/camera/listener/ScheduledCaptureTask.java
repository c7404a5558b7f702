/*
 * A TimerTask that, on each run, posts a new ImageCaptureTask to the camera helper with code 6.
 */
package app.camera.listener;

import java.util.TimerTask;

public class ScheduledCaptureTask extends TimerTask {
   public final CollageBuilder owner;
   /**
    * ImageCaptureTask compares this value with 2000 to decide whether to refresh the panels.
    */
   public final long delay;

   public ScheduledCaptureTask(CollageBuilder collage, long delay) {
      this.owner = collage;
      this.delay = delay;
   }

   @Override
   public void run() {
      this.owner.activity.getCameraHelper().post(6, new ImageCaptureTask(this), null);
   }
}
