/*
 * Click listener that, at most once a second by the activity's shared last-click time, slides the
 * bottom panel down by its height over 350 ms. It attaches a HideViewAnimatorListener, which sets
 * the panel to GONE when the slide ends. Example: a click 800 ms after the last accepted one
 * returns at once.
 */
package app.editor.filter;

import android.animation.ObjectAnimator;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

import app.analytics.AnalyticsHelper;

public class SlideOutClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public SlideOutClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A gap of exactly 1000 ms is still rejected, because the test is <= 1000.
        if (System.currentTimeMillis() - EditImageActivity.getLastClickTime(activity) <= 1000) {
            return;
        }

        float startY = 0;
        float endY = EditImageActivity.getBottomPanel(activity).getHeight();
        ObjectAnimator objectAnimator = AnalyticsHelper.animate(EditImageActivity.getBottomPanel(activity), "translationY", new float[]{startY, endY}, 350);
        objectAnimator.addListener(new HideViewAnimatorListener(this));
        // The time is recorded only after the animator is set up, so a rejected click never moves
        // the window.
        EditImageActivity.setLastClickTime(activity, System.currentTimeMillis());
    }

}
