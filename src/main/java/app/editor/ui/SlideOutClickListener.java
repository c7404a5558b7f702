/*
 * Each tap animates the share bar's translationY from 0 to its height over 300 ms, the share
 * button's slide run in reverse.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

import app.analytics.AnalyticsHelper;

/**
 * The share bar's down button: slides the bar out of sight, then hides it.
 */
public class SlideOutClickListener implements View.OnClickListener {
    public final ShowProductionImageActivity activity;

    public SlideOutClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View snackbar = ShowProductionImageActivity.getSnackbar(activity);
        // A HideAnimatorListener for the activity is attached to the animator that createAnimator
        // returns.
        AnalyticsHelper.createAnimator(snackbar, "translationY", new float[]{0, snackbar.getHeight()}, 300)
                .addListener(new HideAnimatorListener(activity));
    }
}
