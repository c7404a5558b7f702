/*
 * Applies an exposure progress value to the camera. When a camera proxy and wrapper exist and the
 * preview is running, it sets exposure compensation to the capability minimum plus an offset. It
 * mirrors that offset on the exposure seek bar, then shows the seek bar, selects the exposure
 * button and hides the timer button.
 */
package app.camera.listener;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;

import me.drakeet.support.toast.ToastCompat;

public class ZoomProgressRunnable implements Runnable {
    public final CameraMainActivity activity;
    /**
     * Offset from the minimum exposure. A value of 0 is handled separately and replaced by 6.
     */
    public final int progress;

    public ZoomProgressRunnable(
        final CameraMainActivity activity,
        final int progress
    ) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Without a proxy or a wrapper, the method returns before touching any view.
        if (CameraMainActivity.getCameraProxy(
                this.activity) == null) {
            return;
        }
        final CameraManager camera =
                CameraMainActivity.getCameraProxy(
            this.activity).cameraWrapper;
        if (camera == null) {
            return;
        }
        final CameraManager.CameraCapabilities capabilities =
                camera.getCapabilities();
        // Null capabilities skip the camera and seek bar updates, but the button and visibility
        // changes below still run.
        if (capabilities != null) {
            // Progress 0 becomes offset 6, so a minimum of -12 gives compensation -6, and the seek
            // bar is set to 6. Any other progress p gives the minimum plus p, so -12 + 10 = -2.
            if (this.progress == 0) {
                // The previewStarted check and the set run while holding the camera object's
                // monitor. When the preview is not started, the camera is left untouched but the
                // seek bar still moves.
                synchronized (camera) {
                    if (camera.previewStarted
                            ) {
                        try {
                            camera.setExposureCompensation(capabilities.minExposure + 6);
                        } catch (final RuntimeException re) {
                            re.printStackTrace();
                            ToastCompat.makeText(
                                this.activity,
                                this.activity.getResources().getString(
                                    R.string.cannot_read_camera_parameter),
                                Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                CameraMainActivity.getExposureSeekBar(
                    this.activity).setProgress(6);
            } else {
                // Same locking and preview check as the zero case, using the progress itself as
                // the offset.
                synchronized (camera) {
                    if (camera.previewStarted
                            ) {
                        try {
                            camera.setExposureCompensation(capabilities.minExposure + this.progress);
                        } catch (final RuntimeException re) {
                            re.printStackTrace();
                            ToastCompat.makeText(
                                this.activity,
                                this.activity.getResources().getString(
                                    R.string.cannot_read_camera_parameter),
                                Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                CameraMainActivity.getExposureSeekBar(
                    this.activity).setProgress(this.progress);
            }
        }
        // These view updates run in every case that gets past the null camera checks.
        CameraMainActivity.getExposureButton(
            this.activity).setSelected(true);
        CameraMainActivity.getExposureButton(
            this.activity).setImageResource(
                R.drawable.effect_none_enable);
        CameraMainActivity.getExposureSeekBar(
            this.activity).setVisibility(View.VISIBLE);
        CameraMainActivity.getTimerButton(
            this.activity).setVisibility(View.INVISIBLE);
    }
}
