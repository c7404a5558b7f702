/*
 * Handles a check-icon tap: every path saves filterIndex under preference_filter_shop and calls
 * onFilterSelected, and the branches differ only in which flag AnalyticsHelper.putBoolean records.
 * The first tap with the rate flag on records the first-show flag. Later taps add to the shared
 * RateDialogCounter and record the other-show flag on every fifth tap.
 */
package filter.shop.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.render.RateDialogCounter;

public class RateDialogClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int filterIndex;

    public RateDialogClickListener(FilterAdapter adapter, int filterIndex) {
        this.adapter = adapter;
        this.filterIndex = filterIndex;
    }

    @Override
    public void onClick(View v) {
        // A missing prime_is_need_to_show_rate_dialog counts as true, so the counting path runs
        // unless that key was saved as false.
        if (PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
            if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                SharedPreferences.Editor editor = adapter.context.getSharedPreferences("preference_filter_shop", 0).edit();
                editor.putInt("preference_filter_shop", filterIndex);
                editor.apply();
                ((FilterSelectionHandler) adapter.listener).onFilterSelected(filterIndex);
                AnalyticsHelper.putBoolean(adapter.context, "prime_first_show_mix_rate_dialog", true);
            } else {
                // count is static, so taps from every row and every adapter add to the same total.
                RateDialogCounter.count++;
                // Starting from a count of 0, the fifth tap after the first-show one reaches 5,
                // resets to 0 and records the flag; taps one to four take the plain branch.
                if (RateDialogCounter.count == 5) {
                    RateDialogCounter.count = 0;
                    SharedPreferences.Editor editor = adapter.context.getSharedPreferences("preference_filter_shop", 0).edit();
                    editor.putInt("preference_filter_shop", filterIndex);
                    editor.apply();
                    ((FilterSelectionHandler) adapter.listener).onFilterSelected(filterIndex);
                    AnalyticsHelper.putBoolean(adapter.context, "prime_other_show_mix_rate_dialog", true);
                } else {
                    SharedPreferences.Editor editor = adapter.context.getSharedPreferences("preference_filter_shop", 0).edit();
                    editor.putInt("preference_filter_shop", filterIndex);
                    editor.apply();
                    ((FilterSelectionHandler) adapter.listener).onFilterSelected(filterIndex);
                }
            }
        } else {
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("preference_filter_shop", 0).edit();
            editor.putInt("preference_filter_shop", filterIndex);
            editor.apply();
            ((FilterSelectionHandler) adapter.listener).onFilterSelected(filterIndex);
        }
    }
}
