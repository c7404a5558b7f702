/*
 * Puts the cut-out screen into zoom mode on a tap unless it is already there. It stops any flood
 * task, turns off the magnifier, sets the ZOOM action and hides both the undo/redo and threshold
 * panels. Only the zoom button and label are marked active, and pan and zoom gestures are switched
 * back on.
 */
package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;
import com.jalrevik.DrawView;

public class ZoomModeListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public ZoomModeListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!CutOutActivity.getZoomButton(activity).isActivated()) {
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.getDrawView(activity).setMagnifierEnabled(false);
            CutOutActivity.getDrawView(activity).setAction(DrawView.DrawViewAction.ZOOM);
            CutOutActivity.getUndoRedoPanel(activity).setVisibility(View.GONE);
            CutOutActivity.getThresholdPanel(activity).setVisibility(View.GONE);
            CutOutActivity.getZoomButton(activity).setActivated(true);
            CutOutActivity.getAutoButton(activity).setActivated(false);
            CutOutActivity.getManualButton(activity).setActivated(false);
            CutOutActivity.getRepairButton(activity).setActivated(false);
            // Erase is cleared as well, and EraseToggleListener ignores taps while the action is
            // ZOOM.
            CutOutActivity.getEraseButton(activity).setActivated(false);
            CutOutActivity.getZoomText(activity).setTextColor(0xFFFFFFFF);
            CutOutActivity.getAutoText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getManualText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getRepairText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getEraseText(activity).setTextColor(0xFF4C4C4C);
            // Of the listeners here, only this one enables gestures; the others disable them, so
            // leaving zoom by any other button turns them off again.
            CutOutActivity.enableGestureSettings(activity);
        }
    }
}
