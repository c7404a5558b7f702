/*
 * When run, hides the activity's value text and resets its burst state to 0. It does this only if
 * the activity still has a hide timer.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class HidePanelRunnable implements Runnable {
   public final CameraMainActivity.ColorTask owner;
   
   public HidePanelRunnable(CameraMainActivity.ColorTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // If the hide timer is null, the run does nothing.
      if(CameraMainActivity.getHideTimer(this.owner.this$0) != null) {
         CameraMainActivity.setBurstState(this.owner.this$0, 0);
         CameraMainActivity.getValueText(this.owner.this$0).setVisibility(4);
      }

   }
}
