/*
 * Handles a click on the preview by hiding the bottom panel. The panel slides down by its own
 * height over 300 ms, and every option on the activity is reset. The flip-back image and focus
 * view are hidden and the panel is marked hidden. The pager overlay then slides down by the same
 * amount while fading in. Nothing happens during a pinch or when there is no gesture callback.
 */
package app.photo.save;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.PreviewTouchHandler;
import app.camera.listener.ShowPreviewAnimatorListenerB;

import app.analytics.AnalyticsHelper;

public class PanelClickListener implements View.OnClickListener {

    public final CameraFocusController controller;

    public PanelClickListener(CameraFocusController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A click fired while a pinch zoom is in progress is ignored, so zooming never closes the
        // panel.
        if (controller.scaleDetector.isInProgress()) {
            return;
        }
        if (controller.gestureCallback != null) {
            PreviewTouchHandler handler = (PreviewTouchHandler) controller.gestureCallback;
            // All three views must exist and no frame counter may be present; otherwise the click
            // is ignored.
            if (CameraMainActivity.getBottomPanel(handler.activity) != null
                    && CameraMainActivity.getPagerOverlay(handler.activity) != null
                    && CameraMainActivity.getSceneImage(handler.activity) != null
                    && !CameraMainActivity.hasFrameCounter(handler.activity)) {
                // The height is read before animating, so the panel ends exactly one height lower:
                // a 400 px panel animates translationY from 0 to 400.
                float offsetY = CameraMainActivity.getBottomPanel(handler.activity).getHeight();
                AnalyticsHelper.animateProperty(CameraMainActivity.getBottomPanel(handler.activity),
                        "translationY",
                        new float[]{0, offsetY}, 300).
                        addListener(new ShowPreviewAnimatorListenerB(handler));
                handler.activity.resetRatioOption();
                handler.activity.resetBlurOption();
                handler.activity.resetBeautyOption();
                handler.activity.resetStickerOption();
                handler.activity.resetTimerOption();
                handler.activity.resetOverlayOption();
                CameraMainActivity.getFlipBackImage(handler.activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getFocusView(handler.activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.setPanelHidden(handler.activity, true);
                // translationYBy is relative, so the overlay moves by the panel height from
                // wherever it currently sits, and it reaches full opacity within 100 ms.
                CameraMainActivity.getPagerOverlay(handler.activity).animate().translationYBy(offsetY).alpha(1.0F).setDuration(100).start();
            }

        }
    }
}
