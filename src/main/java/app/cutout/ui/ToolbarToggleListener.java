package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;

/**
 * On-click listener of the save button: saves the cut-out unless the loading view is shown.
 */
public class ToolbarToggleListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public ToolbarToggleListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the loading view is visible, so no save starts during a fill.
        if (activity.loadingModal.getVisibility() != View.VISIBLE) {
            // Any pending flood fill is cancelled before the save.
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.saveCutout(activity);
        }
    }
}
