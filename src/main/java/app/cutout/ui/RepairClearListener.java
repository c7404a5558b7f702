/*
 * Switches the draw view into the repair-clear action when its button is tapped and it is not
 * already active. It follows the same steps as manual clearing: it stops any flood task, turns the
 * magnifier on, shows undo/redo, hides the threshold panel, marks repair and erase active,
 * relabels the slider "Repair Size" and turns its value into the stroke width.
 */
package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;
import com.jalrevik.DrawView;

public class RepairClearListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public RepairClearListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap while repair is already active does nothing.
        if (!CutOutActivity.getRepairButton(activity).isActivated()) {
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.getDrawView(activity).setMagnifierEnabled(true);
            CutOutActivity.getDrawView(activity).setAction(DrawView.DrawViewAction.REPAIR_CLEAR);
            CutOutActivity.getUndoRedoPanel(activity).setVisibility(View.VISIBLE);
            CutOutActivity.getThresholdPanel(activity).setVisibility(View.GONE);
            CutOutActivity.getZoomButton(activity).setActivated(false);
            CutOutActivity.getAutoButton(activity).setActivated(false);
            CutOutActivity.getManualButton(activity).setActivated(false);
            CutOutActivity.getRepairButton(activity).setActivated(true);
            // Erase is activated alongside repair, so EraseToggleListener can still flip it while
            // this action holds.
            CutOutActivity.getEraseButton(activity).setActivated(true);
            CutOutActivity.getZoomText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getAutoText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getManualText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getRepairText(activity).setTextColor(0xFFFFFFFF);
            CutOutActivity.getEraseText(activity).setTextColor(0xFFFFFFFF);
            CutOutActivity.getSliderLabel(activity).setText("Repair Size");
            // Pan and zoom go off, so one finger draws.
            CutOutActivity.disableGestureSettings(activity);
            // A slider at 0 gives width 5 and at 35 gives 35; with no slider the previous width
            // stays.
            if (CutOutActivity.getSeekBar(activity) != null) {
                if (CutOutActivity.getSeekBar(activity).getProgress() == 0) {
                    CutOutActivity.getDrawView(activity).setStrokeWidth(5);
                } else {
                    int progress = CutOutActivity.getSeekBar(activity).getProgress();
                    CutOutActivity.getDrawView(activity).setStrokeWidth(progress);
                }
            }
        }
    }
}
