/*
 * Each tap makes the share bar visible, then animates its translationY from the bar's height to 0
 * over 300 ms.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

import app.analytics.AnalyticsHelper;

/**
 * The viewer's share button: slides the share bar up from the bottom.
 */
public class ShareClickListener implements View.OnClickListener {
    public final ShowProductionImageActivity activity;

    public ShareClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View snackbar = ShowProductionImageActivity.getSnackbar(activity);
        snackbar.setVisibility(View.VISIBLE);
        // The height is read at tap time; if the bar has never been laid out it is 0 and the slide
        // covers no distance.
        AnalyticsHelper.createAnimator(snackbar, "translationY", new float[]{snackbar.getHeight(), 0}, 300);
    }
}
