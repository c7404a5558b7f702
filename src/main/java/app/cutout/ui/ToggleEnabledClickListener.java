/*
 * On click, flips auto mode. The auto-exclude button's enabled state records the current mode, and
 * each branch sets the draw view, that button and its label color together so they stay in step.
 */
package app.cutout.ui;

import android.graphics.Color;
import android.view.View;

import com.jalrevik.CutOutActivity;

/**
 * On-click listener that toggles the auto mode, the auto button's enabled state and its label color.
 */
public class ToggleEnabledClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public ToggleEnabledClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!CutOutActivity.getAutoExcludeBtn(activity).isEnabled()) {
            // The flood task is cancelled only when the mode is being switched on.
            CutOutActivity.getDrawView(activity).cancelFloodTask();
            CutOutActivity.getDrawView(activity).setAutoEnabled(true);
            CutOutActivity.getAutoExcludeBtn(activity).setEnabled(true);
            CutOutActivity.getAutoExcludeText(activity).setTextColor(Color.WHITE);
        } else {
            CutOutActivity.getDrawView(activity).setAutoEnabled(false);
            CutOutActivity.getAutoExcludeBtn(activity).setEnabled(false);
            // A dim gray label marks the disabled state, and white marks the enabled one.
            CutOutActivity.getAutoExcludeText(activity).setTextColor(0xFF4C4C4C);
        }
    }
}
