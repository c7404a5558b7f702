/*
 * Switches the cut-out screen into automatic clearing when its button is tapped. It reaches every
 * control through CutOutActivity's static accessors, stops any running flood task, sets the
 * AUTO_CLEAR action, shows the undo/redo and threshold panels, marks only the auto button active
 * and copies the slider value into the fill tolerance.
 */
package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;
import com.jalrevik.DrawView;

public class AutoClearListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public AutoClearListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap while auto is already active does nothing, so the tolerance is not reapplied on
        // repeat taps.
        if (!CutOutActivity.getAutoButton(activity).isActivated()) {
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.getDrawView(activity).setMagnifierEnabled(false);
            CutOutActivity.getDrawView(activity).setAction(DrawView.DrawViewAction.AUTO_CLEAR);
            CutOutActivity.getUndoRedoPanel(activity).setVisibility(View.VISIBLE);
            CutOutActivity.getThresholdPanel(activity).setVisibility(View.VISIBLE);
            // The buttons act as a single choice: only auto ends up activated, erase included in
            // the cleared ones, and the label colours follow the same pattern.
            CutOutActivity.getZoomButton(activity).setActivated(false);
            CutOutActivity.getAutoButton(activity).setActivated(true);
            CutOutActivity.getManualButton(activity).setActivated(false);
            CutOutActivity.getRepairButton(activity).setActivated(false);
            CutOutActivity.getEraseButton(activity).setActivated(false);
            CutOutActivity.getZoomText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getAutoText(activity).setTextColor(0xFFFFFFFF);
            CutOutActivity.getManualText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getRepairText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getEraseText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.getSliderLabel(activity).setText("Threshold");
            // Pan and zoom go off, so taps on the picture start fills.
            CutOutActivity.disableGestureSettings(activity);
            // Without a slider the tolerance keeps its previous value. A progress of 0 becomes
            // 5.0; any other progress is used as is, so 30 gives 30.0.
            if (CutOutActivity.getSeekBar(activity) != null) {
                if (CutOutActivity.getSeekBar(activity).getProgress() == 0) {
                    CutOutActivity.getDrawView(activity).setTolerance(5.0f);
                } else {
                    float progress = CutOutActivity.getSeekBar(activity).getProgress();
                    CutOutActivity.getDrawView(activity).setTolerance(progress);
                }
            }
        }
    }
}
