/*
 * Shows a message as a toast on the activity when run. Any exception thrown while building or
 * showing the toast is caught and printed, so it does not propagate.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import me.drakeet.support.toast.ToastCompat;

public class ToastRunnable implements Runnable {
   public final CameraMainActivity activity;
   public final String message;

   public ToastRunnable(CameraMainActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
         try {
            ToastCompat.makeText(this.activity, this.message, 1).show();
         } catch (Exception e) {
            e.printStackTrace();
         }
   }
}
