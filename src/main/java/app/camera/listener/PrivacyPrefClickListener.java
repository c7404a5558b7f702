/*
 * Opens the privacy detail screen with a custom enter transition when the privacy preference is
 * clicked, and records on the fragment when it opened.
 */
package app.camera.listener;

import android.content.Intent;
import android.preference.Preference;

import camera.editor.artist.cam.privacy.CameraPrivacyDetailActivity;

public class PrivacyPrefClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment fragment;

    public PrivacyPrefClickListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.fragment = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Ignores clicks that come within one second of the last opening
        if (System.currentTimeMillis() - CameraPreferenceFragment.getLastShownTime(this.fragment) > 1000L) {
            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), CameraPrivacyDetailActivity.class));
            this.fragment.getActivity().overridePendingTransition(2130771981, 0);
            // The time is stored only when the screen actually opens, so a burst of taps counts
            // from the first one that opened it.
            CameraPreferenceFragment.setLastShownTime(this.fragment, System.currentTimeMillis());
        }
        // Returning false leaves the click to the preference's own default handling.
        return false;
    }
}
