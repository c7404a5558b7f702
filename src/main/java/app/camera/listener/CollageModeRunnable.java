/*
 * Applies the result of a mode-indicator drag to the collage setting. It acts only while
 * IndicatorState.dragging is set and clears that flag first, so one drag is handled once. It then
 * writes a collage key into slot 9 of the activity's more-item keys, which depends on
 * IndicatorState.mode, and schedules two follow-ups on the main handler.
 */
package app.camera.listener;

import android.app.Fragment;
import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

public class CollageModeRunnable implements Runnable {

    public final UiMessageHandler owner;

    public CollageModeRunnable(UiMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (IndicatorState.dragging) {
            IndicatorState.dragging = false;

            // Entry 9 of the mode states holds the collage state
            if (IndicatorState.mode == 1) {
                CameraMainActivity.getMoreItemKeys(owner.activity).set(9, "collage_off");
                owner.activity.beautyEngine.d();
            } else {
                CameraMainActivity.getMoreItemKeys(owner.activity).set(9, "collage_useless");
                owner.activity.beautyEngine.d();
                Fragment fragment = owner.activity.getFragmentManager().findFragmentById(R.id.rl_collage_bg);
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        // A click on the collage fragment's 1x1 ratio button reuses that button's
                        // own handler to apply the square ratio; nothing happens if the fragment
                        // or its view is missing.
                        view.findViewById(R.id.ib_ratio_1x1).performClick();
                    }
                }
            }

            CameraMainActivity.getMainHandler(owner.activity).postDelayed(new UpdateLayoutRunnable(this), 100);

            // This one has the shorter delay (50 ms against 100 ms), so the overlay fade runs
            // before the layout update even though it is posted second.
            CameraMainActivity.getMainHandler(owner.activity).postDelayed(new CollageCoverFadeRunnable(this), 50);
        }
    }
}
