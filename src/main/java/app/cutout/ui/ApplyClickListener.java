package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;

/**
 * On-click listener that redoes the last undone step.
 */
public class ApplyClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public ApplyClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any pending flood fill is cancelled before the redo.
        CutOutActivity.getDrawView(activity).cancelFloodTask();
        CutOutActivity.redo(activity);
    }
}
