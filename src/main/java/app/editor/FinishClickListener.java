/*
 * Handles the close button of the production screen: it clears the shared pending text, logs a
 * finish event, closes the activity and plays the exit animation.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.analytics.AnalyticsHelper;
import app.camera.listener.CommonUtils;

public class FinishClickListener implements View.OnClickListener {
    public final ImageProductionActivity activity;

    public FinishClickListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears the static pending text shared through CommonUtils, so a later folder load in
        // PendingAppRunnable does not reuse the old value to pick a folder.
        CommonUtils.pendingText = null;
        AnalyticsHelper.logEvent("finish_production_activity", activity);
        activity.finish();
        // Android applies this override to the finish() just before it; 0 means no enter animation
        // for the screen shown next.
        activity.overridePendingTransition(0, AnimRes.activity_out);
    }
}
