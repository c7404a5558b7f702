/*
 * Decides whether to show the rate dialog, using the stored enter_counts value and the first_rate
 * flag from the default shared preferences.
 */
package app.rating;

import android.preference.PreferenceManager;

import com.base.common.ShareActivity;

import app.rating2.RateDialogs;
import app.analytics.AnalyticsHelper;

public class RateCheckTask implements Runnable {

    public final ShareActivity activity;

    public RateCheckTask(ShareActivity activity) {
        this.activity = activity;
    }

    // Shows the rate dialog on the 2nd entry the first time, afterwards on every 10th entry.
    @Override
    public void run() {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_rate", true)) {
            // The check is for exact equality, so a count that has already gone past the target
            // shows nothing.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getInt("enter_counts", 0) == 2) {
                RateDialogs.showRateDialog(activity, false);
                // Both the static enterCount and the stored enter_counts go back to 0, so counting
                // restarts from the same value after a dialog.
                ShareActivity.enterCount = 0;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("enter_counts", 0).apply();
                // Writes first_rate as false through AnalyticsHelper instead of through the
                // preferences editor used for the counter.
                AnalyticsHelper.putBoolean(activity, "first_rate", false);
            }
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getInt("enter_counts", 0) == 10) {
                RateDialogs.showRateDialog(activity, false);
                ShareActivity.enterCount = 0;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("enter_counts", 0).apply();
            }
        }
    }
}
