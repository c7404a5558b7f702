/*
 * Toggles the erase button within a drawing mode without changing the draw view's action. Taps are
 * ignored in auto-clear and zoom. Otherwise a tap flips the button's activated state and turns the
 * magnifier on or off with it. The undo/redo panel stays shown, the threshold panel stays hidden,
 * and the stroke width is reset from the slider.
 */
package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;
import com.jalrevik.DrawView;

public class EraseToggleListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public EraseToggleListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only other actions, such as manual or repair clear, reach the toggle; in auto-clear or
        // zoom a tap changes nothing.
        if (CutOutActivity.getDrawView(activity).getAction() == DrawView.DrawViewAction.AUTO_CLEAR) {
            return;
        }
        if (CutOutActivity.getDrawView(activity).getAction() == DrawView.DrawViewAction.ZOOM) {
            return;
        }
        // Going from inactive to active turns the magnifier on and the label white.
        if (!CutOutActivity.getEraseButton(activity).isActivated()) {
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.getDrawView(activity).setMagnifierEnabled(true);
            CutOutActivity.getUndoRedoPanel(activity).setVisibility(View.VISIBLE);
            CutOutActivity.getThresholdPanel(activity).setVisibility(View.GONE);
            CutOutActivity.getEraseButton(activity).setActivated(true);
            CutOutActivity.getEraseText(activity).setTextColor(0xFFFFFFFF);
            // Both branches turn pan and zoom off and reapply the stroke width. A progress of 0
            // maps to 5.
            CutOutActivity.disableGestureSettings(activity);
            // With the slider at 50 the width becomes 50; at 0 it becomes 5. Without a slider the
            // width is left alone.
            if (CutOutActivity.getSeekBar(activity) != null) {
                if (CutOutActivity.getSeekBar(activity).getProgress() == 0) {
                    CutOutActivity.getDrawView(activity).setStrokeWidth(5);
                } else {
                    int progress = CutOutActivity.getSeekBar(activity).getProgress();
                    CutOutActivity.getDrawView(activity).setStrokeWidth(progress);
                }
            }
        } else {
            // Going from active to inactive does the same steps with the magnifier off and the
            // grey label. The draw view's action is left as it was.
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.getDrawView(activity).setMagnifierEnabled(false);
            CutOutActivity.getUndoRedoPanel(activity).setVisibility(View.VISIBLE);
            CutOutActivity.getThresholdPanel(activity).setVisibility(View.GONE);
            CutOutActivity.getEraseButton(activity).setActivated(false);
            CutOutActivity.getEraseText(activity).setTextColor(0xFF4C4C4C);
            CutOutActivity.disableGestureSettings(activity);
            if (CutOutActivity.getSeekBar(activity) != null) {
                if (CutOutActivity.getSeekBar(activity).getProgress() == 0) {
                    CutOutActivity.getDrawView(activity).setStrokeWidth(5);
                    return;
                }
                int progress = CutOutActivity.getSeekBar(activity).getProgress();
                CutOutActivity.getDrawView(activity).setStrokeWidth(progress);
            }
        }
    }
}
