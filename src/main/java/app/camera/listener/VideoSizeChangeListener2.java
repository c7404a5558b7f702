/*
 * Preference change handler for video size. It shows the chosen size as the summary and calls
 * showResolutionToastOf for every known size except VGA. It then sets
 * CameraApplication.isRecording and stores change_front_video_size as true before returning true.
 */
package app.camera.listener;

import android.preference.Preference;

import com.camera.function.main.ui.CameraApplication;

import app.analytics.AnalyticsHelper;

public class VideoSizeChangeListener2 implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public VideoSizeChangeListener2(
        final CameraPreferenceFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference,
            final Object newValue) {

        final String selected = newValue.toString();
        // An unknown value changes neither the summary nor the toast.
        if (selected != null) {
            if (selected.equals("video_size_fhd")) {
                preference.setSummary("FHD 1920x1080");
                CameraPreferenceFragment.showResolutionToastOf(
                    this.fragment);
            } else if (selected.equals("video_size_1_1")) {
                preference.setSummary("1:1 1440x1440");
                CameraPreferenceFragment.showResolutionToastOf(
                    this.fragment);
            } else if (selected.equals("video_size_hd")) {
                preference.setSummary("HD 1280x720");
                CameraPreferenceFragment.showResolutionToastOf(
                    this.fragment);
            } else if (selected.equals("video_size_vga")) {
                // VGA updates only the summary.
                preference.setSummary("VGA 640x480");
            }
        }
        // These two writes happen for every change, including unknown values.
        CameraApplication.isRecording = true;
        AnalyticsHelper.putBoolean(
            CameraApplication.instance,
                "change_front_video_size", true);
        return true;
    }
}
