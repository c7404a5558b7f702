package app.camera.listener;

import android.view.ViewTreeObserver;

import com.camera.function.main.ui.CameraMainActivity;

import app.util.DisplayHelper;

/**
 * Watches global layout passes on the camera screen and, once isSceneReady is true, redoes the
 * filter panel layout when the screen height has changed.
 */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CameraMainActivity activity;

    public LayoutChangeListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (CameraMainActivity.isSceneReady(activity)) {
            int screenHeight = DisplayHelper.getScreenHeight();
            // The current screen height is compared with getFlashMode's value and then passed to
            // setSceneIndex, so later passes with the same stored height do nothing.
            if (screenHeight != CameraMainActivity.getFlashMode(activity)) {
                CameraMainActivity.updateFilterPanelLayout(activity);
                CameraMainActivity.setSceneIndex(activity, screenHeight);
            }
        }
    }
}
