/*
 * Shows a yes/no confirmation dialog on click. Yes runs ResetPreferencesConfirmListener; no
 * dismisses the dialog with no action.
 */
package app.camera.listener;

import android.app.AlertDialog;
import android.preference.Preference;

import camera.editor.artist.cam.R;

public class ResetPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment fragment;
    public final Preference preference;

    public ResetPreferenceClickListener(CameraPreferenceFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference clickedPreference) {
        // Checks the key of the preference passed to the constructor, not the clicked one. Only
        // "preference_reset" opens the dialog.
        if (this.preference.getKey().equals("preference_reset")) {
            try {
                new AlertDialog.Builder(this.fragment.getActivity()).setTitle(R.string.reset_text).setMessage(R.string.reset_dialog_message).setPositiveButton(R.string.yes, new ResetPreferencesConfirmListener(this)).setNegativeButton(R.string.no, null).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false reports the click as unhandled, so the framework may still apply its
        // default handling.
        return false;
    }
}
