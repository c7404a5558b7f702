/*
 * On click, builds a translationY animation of the picture screen's share panel through
 * AnalyticsHelper.floatAnimator over 350 ms and attaches a HideImageAnimatorListener built with
 * this listener. The panel moves from 0 down by its own current height; a panel 400 px tall goes
 * from 0 to 400.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;

import app.analytics.AnalyticsHelper;

public class SlideOutClickListener implements View.OnClickListener {

    public final CameraShowPictureActivity activity;

    public SlideOutClickListener(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.floatAnimator(CameraShowPictureActivity.getSharePanel(activity), "translationY", new float[]{0.0f, (float) CameraShowPictureActivity.getSharePanel(activity).getHeight()}, 350).addListener(new HideImageAnimatorListener(this));
    }
}
