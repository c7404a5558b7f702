/*
 * Updates the video size preference's summary to a resolution label for each of four known values,
 * and shows a resolution toast for all of them except VGA. For any value it sets
 * CameraApplication.isRecording and stores change_rear_video_size.
 */
package app.camera.listener;

import android.preference.Preference;

import com.camera.function.main.ui.CameraApplication;

import app.analytics.AnalyticsHelper;

 public class VideoSizeChangeListener implements Preference.OnPreferenceChangeListener {

        public final CameraPreferenceFragment owner;

        public VideoSizeChangeListener(CameraPreferenceFragment owner) {
            this.owner = owner;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String value = newValue.toString();
            if (null != value) {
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
            }
            // Set on every change, known value or not; StartupTask reads it on resume to decide
            // whether to restart the camera.
            CameraApplication.isRecording = true;
            AnalyticsHelper.putBoolean(CameraApplication.instance, "change_rear_video_size", true);
            // Returning true lets the preference store the new value.
            return true;
        }
    }
