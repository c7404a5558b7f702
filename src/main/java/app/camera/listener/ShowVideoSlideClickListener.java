/*
 * Slides the bottom panel down by its current height over 350 ms on a tap, and
 * HideAfterAnimationListener then hides it. A panel not yet laid out has height 0, so it does not
 * move but is still hidden.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

import app.analytics.AnalyticsHelper;

public class ShowVideoSlideClickListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public ShowVideoSlideClickListener(CameraShowVideoActivity cameraShowVideoActivity) {
        this.activity = cameraShowVideoActivity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.animateProperty(CameraShowVideoActivity.getBottomPanel(this.activity), "translationY", new float[]{0.0f, (float) CameraShowVideoActivity.getBottomPanel(this.activity).getHeight()}, (long) 350).addListener(new HideAfterAnimationListener(this));
    }
}
