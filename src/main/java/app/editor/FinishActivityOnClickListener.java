/*
 * Handles a click that closes the given selector activity, logging an analytics event before
 * finishing and recording a feature flag afterwards.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import app.editor.ui.AnimIds;

import app.analytics.AnalyticsHelper;

public class FinishActivityOnClickListener implements View.OnClickListener {
    public final ImageSingleSelectorActivity activity;

    public FinishActivityOnClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.logEvent("finish_activity", activity);
        activity.finish();
        // Set right after finish so the closing screen leaves with the out animation; 0 asks for
        // no enter animation on the screen underneath.
        activity.overridePendingTransition(0, AnimIds.activity_out);
        AnalyticsHelper.trackFeature(activity, "select_main_beauty_feature", false);
    }
}
