package app.camera.listener;

import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraSettingsActivity;

/**
 * Handles the settings screen's back button: it leaves the activity at the last fragment, or
 * otherwise pops one fragment and resets the title.
 */
public class SettingsBackClickListener implements View.OnClickListener {

    public final CameraSettingsActivity activity;

    public SettingsBackClickListener(CameraSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // One entry means only the root settings fragment is left, so the activity finishes;
        // overridePendingTransition uses no enter animation and slides the old screen out to the
        // right.
        if (activity.getFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.setting_out_to_right);
        } else {
            activity.getFragmentManager().popBackStack();
            // After a pop the title goes back to the main settings name.
            CameraSettingsActivity.getTitleView(activity).setText(activity.getResources().getString(R.string.settings_name));
        }
    }
}
