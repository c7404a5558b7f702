/*
 * Closes the picker from its top bar, doing the same steps as leaving it with back.
 */
package app.stylize.listeners;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * The top bar's close: leaves the picker the way back does.
 */
public class FinishClickListener implements View.OnClickListener {
    public final StylizeImageSelectActivity activity;

    public FinishClickListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The finish_activity broadcast goes out before finishing, so other receivers can close
        // too.
        activity.sendBroadcast(new Intent("finish_activity"));
        activity.finish();
        // This must come after finish to apply R.anim.disappear as the exit animation.
        activity.overridePendingTransition(0, R.anim.disappear);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("select_main_beauty_feature", false).apply();
    }
}
