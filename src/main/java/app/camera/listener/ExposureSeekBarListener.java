/*
 * Ties a seek bar to the camera's exposure compensation. Each progress change is applied live once
 * the preview has started. Releasing the thumb saves the raw progress and asks the activity to
 * apply the exposure change.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;
import app.analytics.AnalyticsHelper;
import me.drakeet.support.toast.ToastCompat;

public class ExposureSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraMainActivity activity;
    public final CameraManager camera;
    public final CameraManager.CameraCapabilities settings;

    public ExposureSeekBarListener(CameraMainActivity activity, CameraManager camera, CameraManager.CameraCapabilities settings) {
        this.activity = activity;
        this.camera = camera;
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AnalyticsHelper.a("exposure seekbar onProgressChanged: ", progress);
        // Holds the camera's monitor across the previewStarted check and the exposure call, so
        // other code locking the same object cannot run between them.
        synchronized (camera) {
            if (camera.previewStarted) {
                try {
                    // Progress starts at 0, so it is offset by the minimum: with a minExposure of
                    // -12, a progress of 12 sets compensation 0.
                    camera.setExposureCompensation(settings.minExposure + progress);
                } catch (RuntimeException e) {
                    // A failed camera call is printed and shown as a short toast, and the seek bar
                    // keeps its position.
                    e.printStackTrace();
                    ToastCompat toast = ToastCompat.makeText(this.activity, this.activity.getResources().getString(R.string.camera_error_camera_config_fail), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress();
        // The stored value is the raw progress, not the compensation. The same value is written
        // under both the front and the rear keys.
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt("front_camera_exposure", value).apply();
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt("rear_camera_exposure", value).apply();
        CameraMainActivity.applyExposureChange(this.activity, true);
    }
}
