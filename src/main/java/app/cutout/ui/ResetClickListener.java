package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;

/**
 * On-click listener that undoes the last step.
 */
public class ResetClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public ResetClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any pending flood fill is cancelled before the step is undone.
        CutOutActivity.getDrawView(activity).cancelFloodTask();
        CutOutActivity.undo(activity);
    }
}
