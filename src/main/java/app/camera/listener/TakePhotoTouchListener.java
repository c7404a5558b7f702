/*
 * Handles a touch on the take-photo button, with a night-mode path and a normal path. In night
 * mode, and only when no capture is in progress, it ends the capture state. On first launch this
 * happens once, with the end delayed so that it falls about 1900 ms after the start time. On later
 * touches it clears a pending message and the capture state right away. Outside that case, it
 * resets the zoom state when shooting is allowed, HDR is off and no capture is running.
 */
package app.camera.listener;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

public class TakePhotoTouchListener implements TakePhotoButton.LongClickListener {
   public final CameraMainActivity activity;
   
   public TakePhotoTouchListener(CameraMainActivity activity) {
      this.activity = activity;
   }

   /**
    * Only the two flags and the capture state are used; the MotionEvent argument is not read.
    */
   public void handleTouch(MotionEvent event) {
      if(CameraApplication.isNightMode && !CameraMainActivity.isCapturing(this.activity)) {
         // isFirstLaunch is cleared right away, so this branch runs only once for as long as the
         // flag stays false.
         if(CameraApplication.isFirstLaunch) {
            CameraApplication.isFirstLaunch = false;
            if(CameraMainActivity.getShutterButton(this.activity) != null) {
               // A screen ratio above 1.8 selects one shutter image, and any other ratio selects
               // the other.
               if(CameraMainActivity.screenRatio > 1.8D) {
                  CameraMainActivity.getShutterButton(this.activity).setImageResource(2131231442);
               } else {
                  CameraMainActivity.getShutterButton(this.activity).setImageResource(2131231435);
               }
            }

            // For example, an elapsed time of 500 ms is under 1200, so the reset is posted with a
            // delay of 1400 ms and lands about 1900 ms after the start. An elapsed time of 3000 ms
            // resets inline in the else branch. An elapsed time of 12000 ms gives a negative
            // delay, which Handler treats as zero. The new Handler is bound to the calling
            // thread's Looper.
            if(System.currentTimeMillis() - CameraMainActivity.getStartTime(this.activity) < 1200L || System.currentTimeMillis() - CameraMainActivity.getStartTime(this.activity) > 10000L) {
               (new Handler()).postDelayed(new ResetCaptureTask(this), 1900L - (System.currentTimeMillis() - CameraMainActivity.getStartTime(this.activity)));
            } else {
               CameraMainActivity.resetCaptureFlags(this.activity);
               CameraMainActivity.clearCaptureProgress(this.activity);
               CameraMainActivity.refreshMask(this.activity);
               if(CameraMainActivity.getCameraProxy(this.activity) != null) {
                  CameraMainActivity.getCameraProxy(this.activity).onShutterEnd();
                  CameraMainActivity.releaseCapture(this.activity);
               }
            }
         } else {
            // Later night-mode touches drop any pending message 275 from the activity's message
            // handler, then clear the progress, mask and flags. This path does not end the shutter
            // or release the capture.
            CameraMainActivity.getMessageHandler(this.activity).removeMessages(275);
            CameraMainActivity.clearCaptureProgress(this.activity);
            CameraMainActivity.refreshMask(this.activity);
            CameraMainActivity.resetCaptureFlags(this.activity);
         }
      } else if(!CameraMainActivity.isShootingBlocked(this.activity) && !((String)CameraMainActivity.getHdrOptions(this.activity).get(0)).equals("hdr_on") && !CameraMainActivity.isCapturing(this.activity)) {
         CameraMainActivity.setZoomActive(this.activity, false);
         CameraMainActivity.setRotationIndex(this.activity, 0);
         // Zoom is switched off, the rotation index goes back to 0, and the application's
         // isInitialized flag is cleared before the zoom text is emptied and hidden.
         CameraApplication.isInitialized = false;
         CameraMainActivity.getZoomText(this.activity).setText("");
         CameraMainActivity.getZoomText(this.activity).setVisibility(View.GONE);
      }

   }
}
