/*
 * Handles the indicator scroller's finish callback by switching the collage entry in the
 * activity's more-items list. It then schedules two main-handler tasks that refresh and fade the
 * camera overlay.
 */
package app.camera.listener;

import android.app.Fragment;
import android.view.View;

import app.camera.state.IndicatorState;
import camera.editor.artist.cam.R;
import com.camera.function.main.indicator.IndicatorScroller;
import com.camera.function.main.ui.CameraMainActivity;

public class CollageFinishListener implements IndicatorScroller.OnScrollerViewStatusListener {
    public final CameraMainActivity activity;

    public CollageFinishListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void applyCollageMode() {
        // Acts only while both flags are set, and clears dragging at once, so a repeated callback
        // does nothing until dragging is set again.
        if (IndicatorState.scrolling && IndicatorState.dragging) {
            IndicatorState.dragging = false;
            if (IndicatorState.mode == 1) {
                // Mode 1 stores "collage_off" at index 9. Every other mode stores
                // "collage_useless" and also clicks the 1x1 ratio button in the collage fragment
                // when that fragment and its view exist.
                CameraMainActivity.getMoreItemKeys(activity).set(9, "collage_off");
                activity.beautyEngine.d();
            } else {
                CameraMainActivity.getMoreItemKeys(activity).set(9, "collage_useless");
                activity.beautyEngine.d();

                Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.rl_collage_bg);
                if (fragment != null) {
                    View root = fragment.getView();
                    if (root != null) {
                        root.findViewById(R.id.ib_ratio_1x1).performClick();
                    }
                }
            }
            // Both tasks go to the same handler, so CollageHideRunnable at 350 ms runs before
            // DeferredLayoutTask at 450 ms.
            CameraMainActivity.getMainHandler(activity).postDelayed(new DeferredLayoutTask(this), 450L);
            CameraMainActivity.getMainHandler(activity).postDelayed(new CollageHideRunnable(this), 350L);
        }
    }
}
