package app.camera.listener;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraSettingsActivity;

/**
 * Adds a CameraPreferenceFragment with the given arguments to the settings container, as a
 * Runnable for posting to a later time.
 */
public class SettingsFragmentRunnable implements Runnable {

    public final CameraSettingsActivity activity;
    public final Bundle fragmentArgs;

    public SettingsFragmentRunnable(CameraSettingsActivity activity, Bundle bundle) {
        this.activity = activity;
        fragmentArgs = bundle;
    }

    @Override
    public void run() {
        try {
            PreferenceFragment preferenceFragment = new CameraPreferenceFragment();
            preferenceFragment.setArguments(fragmentArgs);
            // Adding to the back stack is what gives SettingsBackClickListener an entry count to
            // test; commitAllowingStateLoss lets the commit go ahead even after the activity state
            // is saved.
            activity.getFragmentManager().beginTransaction().add(R.id.setting_container,
                    preferenceFragment, "PREFERENCE_FRAGMENT")
                    .addToBackStack(null).commitAllowingStateLoss();
        } catch (IllegalStateException illegalStateException) {
            // An IllegalStateException from the transaction is printed and otherwise ignored, so
            // no fragment is added.
            illegalStateException.printStackTrace();
        }
    }
}
