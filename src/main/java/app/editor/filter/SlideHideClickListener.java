/*
 * Click listener that slides the bottom panel down by its own height over 300 ms, animating
 * translationY from 0 to getHeight(), and attaches a FadeOutAnimator built with this listener. It
 * acts only when the panel exists and is VISIBLE. Unlike the other buttons, it has no last-click
 * gate.
 */
package app.editor.filter;

import android.animation.ObjectAnimator;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

import app.analytics.AnalyticsHelper;

public class SlideHideClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public SlideHideClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EditImageActivity.getBottomPanel(activity) != null) {
            if (EditImageActivity.getBottomPanel(activity).getVisibility() == View.VISIBLE) {
                float startY = 0;
                // The end value is the panel's current height in pixels; for example, a 240-pixel
                // panel moves from 0 to 240, fully below its resting place.
                float endY = EditImageActivity.getBottomPanel(activity).getHeight();
                ObjectAnimator objectAnimator = AnalyticsHelper.animate(EditImageActivity.getBottomPanel(activity), "translationY", new float[]{startY, endY}, 300);
                objectAnimator.addListener(new FadeOutAnimator(this));
            }
        }

    }

}
