/*
 * Click handler that first closes menus, then either hides a visible bottom bar or switches into
 * the pro-mode layout. The layout switch needs the feature to be available and IndicatorState.mode
 * to be 11 after the camera state is reset. It then hides the switch, indicator, back and top bar
 * controls and shows pro_mode. Finally it either slides the panel in or sets up the pager
 * overlay's alpha animator.
 */
package app.camera.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

import app.analytics.AnalyticsHelper;

public class ToggleMoreClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public ToggleMoreClickListener(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        CameraMainActivity.closeMenus(this.activity);

        // When the bottom bar is showing, the click only hides it, after the menus are closed.
        if (this.activity.isBottomBarVisible()) {
            CameraMainActivity.hideBottomBar(this.activity);
            return;
        }

        // If the feature is not available, nothing more happens and the camera state is not reset.
        if (!this.activity.isFeatureAvailable()
            ) {
            return;
        }

        this.activity.resetCameraState();
        // The pro-mode layout applies only when the mode after the reset is 11. Any other mode
        // stops here with the state already reset.
        if (IndicatorState.mode != 11) {
            return;
        }

        CameraMainActivity.getSwitchCameraButton(
            this.activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getIndicatorView(
            this.activity).setVisibility(View.GONE);
        CameraMainActivity.getBackButton(
            this.activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.hideTopBar(this.activity);
        ((RelativeLayout) this.activity.findViewById(
            R.id.pro_mode)).setVisibility(View.VISIBLE);
        // The panel height is read first so the slide starts one full panel height down. For
        // example, a 400 px panel moves from 400 to 0 over 600 ms.
        final float h = CameraMainActivity.getSlidePanel(
            ToggleMoreClickListener.this.activity).getHeight();
        // When the panel is not visible, it slides in and the scene image is hidden. Otherwise, an
        // alpha animator from 0 to 1 over 400 ms is built for the pager overlay, with a listener
        // that shows the scene image when it ends.
        if (!CameraMainActivity.isPanelVisible(
                ToggleMoreClickListener.this.activity)) {
            final ObjectAnimator o = ObjectAnimator.ofFloat(
                CameraMainActivity.getSlidePanel(this.activity),
                "translationY",
                h, 0);
            o.setDuration(600);
            o.start();
            CameraMainActivity.getSceneImage(this.activity).setVisibility(View.GONE);
        } else {
            final ObjectAnimator ah = AnalyticsHelper.ofFloatWithDuration(
                CameraMainActivity.getPagerOverlay(this.activity),
                "alpha", new float[]{0f, 1f}, 400);
            ah.addListener(new FadeInAnimatorListener(
                this));
        }
    }
}
