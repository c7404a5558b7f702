/*
 * Records a chosen filter and then routes by a selected index taken from the launching intent. For
 * indexes 0 to 6 it writes the per-index preference that FilterAdapter checks to show a row's
 * check icon, and logs a numbered analytics event. PencilGartaVik stores the routing index.
 * RateDialogClickListener calls onFilterSelected after saving the same index itself.
 */
package filter.shop.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import camera.editor.artist.cam.edit.EditImageSelectActivity;
import camera.editor.artist.cam.gartavik.PencilGartaVik;
import app.analytics.AnalyticsHelper;

/**
 * Saves which filter was picked, then acts on the index PencilGartaVik stores.
 */
public class FilterSelectionHandler implements FilterAdapter.FilterSelectListener {
    public final PencilGartaVik activity;

    public FilterSelectionHandler(PencilGartaVik activity) {
        this.activity = activity;
    }

    public void onFilterSelected(int filterIndex) {
        // Indexes outside 0 to 6 skip the write and the event but still reach the routing below.
        if (filterIndex == 0) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index0", 0).edit();
            // The stored value equals the index because FilterAdapter compares it against the row
            // position, with -1 as the missing default.
            editor.putInt("index0", 0);
            editor.apply();
            AnalyticsHelper.logEvent("num1", activity);
        } else if (filterIndex == 1) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index1", 0).edit();
            editor.putInt("index1", 1);
            editor.apply();
            AnalyticsHelper.logEvent("num2", activity);
        } else if (filterIndex == 2) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index2", 0).edit();
            editor.putInt("index2", 2);
            editor.apply();
            AnalyticsHelper.logEvent("num3", activity);
        } else if (filterIndex == 3) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index3", 0).edit();
            editor.putInt("index3", 3);
            editor.apply();
            AnalyticsHelper.logEvent("num4", activity);
        } else if (filterIndex == 4) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index4", 0).edit();
            editor.putInt("index4", 4);
            editor.apply();
            AnalyticsHelper.logEvent("num5", activity);
        } else if (filterIndex == 5) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index5", 0).edit();
            editor.putInt("index5", 5);
            editor.apply();
            AnalyticsHelper.logEvent("num6", activity);
        } else if (filterIndex == 6) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("index6", 0).edit();
            editor.putInt("index6", 6);
            editor.apply();
            AnalyticsHelper.logEvent("num7", activity);
        }
        Intent intent = activity.getIntent();
        // The index is reset from the intent's data extra on every call, replacing whatever was
        // stored before; a missing extra gives 0.
        PencilGartaVik.setSelectedIndex(activity, intent.getIntExtra("data", 0));
        String str = "onCreate: " + PencilGartaVik.getSelectedIndex(activity);
        // 1 opens EditImageSelectActivity with select_result_int 0. 2 saves filterIndex under
        // preference_filter_shop, logs gartavik and finishes. Any other value stays on this
        // screen.
        if (PencilGartaVik.getSelectedIndex(activity) == 1) {
            Intent intent2 = new Intent(activity, EditImageSelectActivity.class);
            intent2.putExtra("select_result_int", 0);
            // The current activity is not finished in this branch, so it stays beneath the editor.
            activity.startActivity(intent2);
        } else if (PencilGartaVik.getSelectedIndex(activity) == 2) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("preference_filter_shop", 0).edit();
            // The raw filterIndex is saved here, including values outside 0 to 6.
            editor.putInt("preference_filter_shop", filterIndex);
            editor.apply();
            AnalyticsHelper.logEvent("gartavik", activity);
            activity.finish();
        }
    }
}
