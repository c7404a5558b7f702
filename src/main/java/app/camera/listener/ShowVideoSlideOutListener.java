/*
 * Click handler that slides the video screen's bottom panel down out of view. The end of the slide
 * is left to SlideOutEndListener.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

import app.analytics.AnalyticsHelper;

public class ShowVideoSlideOutListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public ShowVideoSlideOutListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the panel is missing or not VISIBLE. The slide runs from 0 to the
        // panel's height over 350 ms, the reverse of the share slide-in.
        if (CameraShowVideoActivity.getBottomPanel(activity) != null && CameraShowVideoActivity.getBottomPanel(activity).getVisibility() == View.VISIBLE) {
            // Slide the bottom panel down out of view
            AnalyticsHelper.createAnimator(CameraShowVideoActivity.getBottomPanel(activity), "translationY", new float[]{0.0f, CameraShowVideoActivity.getBottomPanel(activity).getHeight()}, 350L)
                    .addListener(new SlideOutEndListener(this));
        }
    }
}
