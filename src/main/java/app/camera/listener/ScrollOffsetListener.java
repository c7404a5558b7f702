/*
 * Keeps the left overlay in step with the GL root view's spread: each reported height i sets the
 * overlay's left margin to -i, so a spread of 120 shifts it left by 120.
 */
package app.camera.listener;

import android.widget.RelativeLayout;

import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CameraMainActivity;

public class ScrollOffsetListener implements GLRootView.OnSpreadHeightListener {
    public final CameraMainActivity activity;

    public ScrollOffsetListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpreadHeight(int i) {
        // The cast expects the overlay to sit in a RelativeLayout. setLayoutParams is called again
        // so the changed margin is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) CameraMainActivity.getLeftOverlay(activity).getLayoutParams();
        layoutParams.leftMargin = -i;
        CameraMainActivity.getLeftOverlay(activity).setLayoutParams(layoutParams);
    }
}
