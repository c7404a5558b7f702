/*
 * Moves the collage builder's indicator view back to index 0 when run.
 */
package app.camera.listener;

public class ResetIndexRunnable implements Runnable {
   public final CollageBuilder host;

   public ResetIndexRunnable(CollageBuilder host) {
      this.host = host;
   }

   @Override
   public void run() {
      this.host.indicatorView.setIndex(0);
   }
}
