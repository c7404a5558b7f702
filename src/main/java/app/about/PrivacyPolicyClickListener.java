/*
 * Preference click handler for the privacy policy entry that opens CameraPrivacyDetailActivity
 * with a custom enter animation.
 */
package app.about;

import android.content.Intent;
import android.preference.Preference;

import camera.editor.artist.cam.privacy.CameraPrivacyDetailActivity;

class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    private final AboutFragment fragment;

    PrivacyPolicyClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        long currentTimeMills = System.currentTimeMillis();
        // Example: with lastClickTime 5000, a tap at 5800 gives 800, not above 1000, so nothing
        // happens; a tap at 6001 opens the screen and stores a new time.
        if (currentTimeMills - fragment.lastClickTime > 1000) {
            Intent cameraDetail = new Intent(this.fragment.getActivity(), CameraPrivacyDetailActivity.class);
            this.fragment.getActivity().startActivity(cameraDetail);
            this.fragment.getActivity().overridePendingTransition(2130771981, 0);
            this.fragment.lastClickTime = System.currentTimeMillis();
        }
        return false;
    }
}
