/*
 * Logs a "set_click_grid" event through MobclickAgent when the grid preference is clicked, and
 * reports the click as handled.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class GridPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment settingsFragment;

    public GridPreferenceClickListener(CameraPreferenceFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(this.settingsFragment.getActivity(), "set_click_grid");
        // Returning true marks the click as consumed, so the preference does no further click
        // handling.
        return true;
    }
}
