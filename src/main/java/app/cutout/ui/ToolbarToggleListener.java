package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;

/**
 * On-click listener that toggles the toolbar unless the loading view is shown.
 */
public class ToolbarToggleListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public ToolbarToggleListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the loading view is visible, so the toolbar cannot change
        // during a load.
        if (activity.loadingModal.getVisibility() != View.VISIBLE) {
            // Any pending flood fill is cancelled before the toolbar changes.
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.saveCutout(activity);
        }
    }
}
