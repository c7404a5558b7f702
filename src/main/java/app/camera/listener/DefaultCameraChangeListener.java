/*
 * Keeps the default-camera preference's summary in step with a new choice, reading the label text
 * through the owning settings fragment's resources.
 */
package app.camera.listener;

import android.preference.Preference;

import camera.editor.artist.cam.R;

/** Shows the chosen default camera (rear or front) as the summary; the change is kept. */
public class DefaultCameraChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public DefaultCameraChangeListener(CameraPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the two known keys change the summary; any other value, or null, leaves the old
        // summary shown but is still stored, because true is returned.
        if ("default_rear_camera".equals(newValue)) {
            preference.setSummary(fragment.getResources().getString(R.string.default_camera_rear));
        } else if ("default_front_camera".equals(newValue)) {
            preference.setSummary(fragment.getResources().getString(R.string.default_camera_front));
        }
        return true;
    }
}
