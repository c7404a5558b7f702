/*
 * On click, closes the cutout screen after cancelling the draw view's flood task.
 */
package app.cutout.ui;

import android.view.View;

import com.jalrevik.CutOutActivity;

/**
 * On-click listener that finishes the cutout activity.
 */
public class ExitClickListener implements View.OnClickListener {

    public final CutOutActivity activity;

    public ExitClickListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CutOutActivity.getDrawView(activity).cancelFloodTask();
        activity.finish();
        // Called right after finish so these animations apply; 0 means no enter animation.
        activity.overridePendingTransition(0, AnimRes.activity_out);
    }
}
