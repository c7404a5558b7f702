/*
 * Sets the camera's exposure compensation to the stored level above its minimum, and moves the
 * seek bar to match. It does this only while the collage view is open and the camera proxy, its
 * camera manager and the capabilities all exist.
 */
package app.camera.listener;

import android.widget.Toast;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;
import me.drakeet.support.toast.ToastCompat;

public class ZoomRunnable implements Runnable {
    public final CameraMainActivity activity;
    /**
     * Counted in steps above caps.minExposure; a level of 0 is treated as 4.
     */
    public final int level;

    public ZoomRunnable(CameraMainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraManager cameraManager = CameraMainActivity.getCameraProxy(activity).cameraWrapper;
            if (cameraManager != null) {
                final CameraManager.CameraCapabilities caps = cameraManager.getCapabilities();
                if (caps == null) return;
                if (CameraMainActivity.isCollageOpen(activity)) {


                    // level 0 falls back to step 4
                    if(level==0){
                        // The previewStarted check and the exposure call both run under the
                        // manager's own lock; while preview is stopped, no exposure is set.
                        synchronized (cameraManager) {
                            if (cameraManager.previewStarted) {
                                try {
                                    // With a minExposure of -12 this sets -8, and the seek bar
                                    // shows 4.
                                    cameraManager.setExposureCompensation(caps.minExposure + 4);
                                }catch (RuntimeException e){
                                    e.printStackTrace();
                                    ToastCompat.makeText(activity,activity.getResources().getString(2131689640), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                        CameraMainActivity.getZoomSeekBar(activity).setProgress(4);
                    }else {
                        synchronized (cameraManager) {
                            if (cameraManager.previewStarted) {
                                try {
                                    cameraManager.setExposureCompensation(caps.minExposure + level);
                                }catch (RuntimeException e){
                                    e.printStackTrace();
                                    ToastCompat.makeText(activity,activity.getResources().getString(2131689640), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                        // The seek bar moves even when preview has not started, so it can show a
                        // level the camera did not take.
                        CameraMainActivity.getZoomSeekBar(activity).setProgress(level);
                    }



                }

            }
        }
    }
}
