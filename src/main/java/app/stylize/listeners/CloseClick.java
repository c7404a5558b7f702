/*
 * Handles the close button on the stylize screen. It logs the click to two analytics services,
 * then takes the first case that applies: a direct close, sliding a visible panel down, or
 * finishing the activity.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.TensorActivity;

import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class CloseClick implements View.OnClickListener {
    public final TensorActivity activity;

    public CloseClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity,"stylize_click_photo_select");
        AnalyticsHelper.logEvent("close_animation",activity);
        if (TensorActivity.shouldDirectClose(activity)) {

            TensorActivity.directClose(activity);
        }
        else if(TensorActivity.getSlideOutView(activity)!=null && TensorActivity.getSlideOutView(activity).getVisibility() == View.VISIBLE){
            // Animates translationY from 0 to the panel's own height over 350 ms, which moves it
            // fully below where it sat. CloseAnimEndListener then sets it GONE.
            AnalyticsHelper.animateProperty(
                    TensorActivity.getSlideOutView(activity),
                    "translationY",
                    new float[] {
                            0,
                            TensorActivity.getSlideOutView(activity).getHeight() },
                    350
            )
                    .addListener(new CloseAnimEndListener(this));
        }
        else {

            activity.finish();
            // The 0 means the screen underneath gets no enter animation, while this one slides
            // down as it leaves.
            activity.overridePendingTransition(0, R.anim.slide_down_out);
        }
    }
}
