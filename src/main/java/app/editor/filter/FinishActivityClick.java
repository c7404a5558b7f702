/*
 * Click listener that logs a finish event, closes the activity with a custom exit animation, then
 * clears the select_main_beauty_feature flag.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

import app.analytics.AnalyticsHelper;

/**
 * Closes activity on back navigation click
 */
public class FinishActivityClick implements View.OnClickListener {
    public final EditImageSelectActivity activity;

    public FinishActivityClick(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.logEvent("finish_activity", activity);
        activity.finish();
        // overridePendingTransition must follow finish() to apply to this exit; 0 means no enter
        // animation for the screen being revealed.
        activity.overridePendingTransition(0, 2130771983);
        AnalyticsHelper.setFlag(activity, "select_main_beauty_feature", false);
    }
}
