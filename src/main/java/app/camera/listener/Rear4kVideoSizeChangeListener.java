/*
 * Maps a rear-camera video size key to its summary label and shows a matching toast through static
 * helpers on the owning fragment: the 4K toast for UHD, the resolution toast for FHD, 1:1 and HD,
 * and none for VGA.
 */
package app.camera.listener;

import android.preference.Preference;

import com.camera.function.main.ui.CameraApplication;

import app.analytics.AnalyticsHelper;

public class Rear4kVideoSizeChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment settingsFragment;

    public Rear4kVideoSizeChangeListener(CameraPreferenceFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null newValue throws a NullPointerException at this toString call, before the null
        // check below is reached.
        String stringValue = newValue.toString();
        
        if (stringValue != null) {
            // Keys are matched exactly and case-sensitively; an unrecognised key skips every
            // branch, so the previous summary stays on screen.
            if (stringValue.equals("video_size_uhd")) {
                preference.setSummary("UHD 4K, 3840x2160");
                CameraPreferenceFragment.show4kToastOf(this.settingsFragment);
            } else if (stringValue.equals("video_size_fhd")) {
                preference.setSummary("FHD 1920x1080");
                CameraPreferenceFragment.showResolutionToastOf(this.settingsFragment);
            } else if (stringValue.equals("video_size_1_1")) {
                preference.setSummary("1:1 1440x1440");
                CameraPreferenceFragment.showResolutionToastOf(this.settingsFragment);
            } else if (stringValue.equals("video_size_hd")) {
                preference.setSummary("HD 1280x720");
                CameraPreferenceFragment.showResolutionToastOf(this.settingsFragment);
            } else if (stringValue.equals("video_size_vga")) {
                preference.setSummary("VGA 640x480");
            }
        }
        // These run for every value, including unknown ones. "change_rear_video_size" is stored as
        // true, and the change is always accepted.
        CameraApplication.isRecording = true;
        AnalyticsHelper.saveBoolean(CameraApplication.instance, "change_rear_video_size", true);
        return true;
    }
}
