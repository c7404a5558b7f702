/*
 * On click, slides the activity's slide-out view down out of sight, and hides it when the
 * animation ends, at most once per accepted interval.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

import app.analytics.AnalyticsHelper;

public class TensorSlideOutClick implements View.OnClickListener {
    public final TensorActivity activity;

    public TensorSlideOutClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when more than 1000 ms have passed since getLastClickTime.
        if(System.currentTimeMillis() - TensorActivity.getLastClickTime(activity) > 1000) {
            // translationY runs from 0 to the view's height over 350 ms. For example, a 600 px
            // panel moves 600 px down.
            AnalyticsHelper.animateProperty(
                    TensorActivity.getSlideOutView(activity),
                    "translationY",
                    new float[] {
                            0,
                            TensorActivity.getSlideOutView(activity).getHeight() },
                    350
            )
                    .addListener(new TensorSlideOutListener(this));
            TensorActivity.setLastShareTime(activity,System.currentTimeMillis());
        }
    }
}
