package app.camera.listener;

import android.preference.Preference;

import com.camera.function.main.ui.CameraApplication;

import app.analytics.AnalyticsHelper;

/**
 * The front camera's video size: shows the chosen size as the summary (with the resolution toast
 * above VGA) and marks the camera for a restart. The front camera has no UHD size.
 */
public class FrontVideoSizeChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment owner;

    public FrontVideoSizeChangeListener(CameraPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = newValue.toString();
        if (value.equals("video_size_fhd")) {
            preference.setSummary("FHD 1920x1080");
            CameraPreferenceFragment.showResolutionToastOf(owner);
        } else if (value.equals("video_size_1_1")) {
            preference.setSummary("1:1 1440x1440");
            CameraPreferenceFragment.showResolutionToastOf(owner);
        } else if (value.equals("video_size_hd")) {
            preference.setSummary("HD 1280x720");
            CameraPreferenceFragment.showResolutionToastOf(owner);
        } else if (value.equals("video_size_vga")) {
            preference.setSummary("VGA 640x480");
        }
        CameraApplication.isRecording = true;
        AnalyticsHelper.putBoolean(CameraApplication.instance, "change_front_video_size", true);
        return true;
    }
}
