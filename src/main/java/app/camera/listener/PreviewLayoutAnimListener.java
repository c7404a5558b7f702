/*
 * Writes the final preview, middle and footer layout params when a layout animation ends or is
 * cancelled, so both outcomes leave the same layout. The preview is one bar height tall and
 * centred in a 4:3 slot of that height. It is pushed down by the gap when the top and bottom views
 * leave room. The middle block spans from the header to the preview, and the footer runs from the
 * preview to the screen bottom.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.camera.function.main.ui.CameraMainActivity;

import app.util.DisplayHelper;

public class PreviewLayoutAnimListener extends AnimatorListenerAdapter {
    public final int barHeight;
    public final View bottomView;
    public final RelativeLayout.LayoutParams footerParams;
    public final View headerView;
    public final RelativeLayout.LayoutParams middleParams;
    public final int gap;
    public final RelativeLayout.LayoutParams previewParams;
    public final View topView;
    public final int totalHeight;

    public PreviewLayoutAnimListener(CameraMainActivity cameraMainActivity, View view, View view2, int i, int i2, int i3, RelativeLayout.LayoutParams layoutParams, RelativeLayout.LayoutParams layoutParams2, View view3, RelativeLayout.LayoutParams layoutParams3) {
        this.topView = view;
        this.bottomView = view2;
        this.totalHeight = i;
        this.barHeight = i2;
        this.gap = i3;
        this.previewParams = layoutParams;
        this.middleParams = layoutParams2;
        this.headerView = view3;
        this.footerParams = layoutParams3;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Example: a barHeight of 900 gives a 4:3 slot of 1200 and a centring offset of (1200 -
        // 900) / 2 = 150. With a top view of 100, a bottom view of 200, totalHeight 2000 and gap
        // 60, the test is (100 + 100) * 2 = 400 < 2000 - 1200 - 60 = 740. That is true, so
        // topMargin becomes 150 + 60 = 210.
        if ((this.topView.getHeight() + (this.bottomView.getHeight() / 2)) * 2 < (this.totalHeight - ((this.barHeight * 4) / 3)) - this.gap) {
            this.previewParams.topMargin = ((((this.barHeight * 4) / 3) - this.barHeight) / 2) + this.gap;
            this.previewParams.height = this.barHeight;
        } else {
            this.previewParams.topMargin = (((this.barHeight * 4) / 3) - this.barHeight) / 2;
            this.previewParams.height = this.barHeight;
        }
        // The middle block takes the header's current height as its top and fills down to the
        // preview top. The footer starts at the preview bottom, so with the example values its top
        // is 210 + 900 = 1110 and its height is the screen height minus 1110.
        this.middleParams.topMargin = this.headerView.getHeight();
        this.middleParams.height = this.previewParams.topMargin - this.middleParams.topMargin;
        this.footerParams.topMargin = this.previewParams.topMargin + this.barHeight;
        this.footerParams.height = DisplayHelper.getScreenHeight() - this.footerParams.topMargin;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if ((this.topView.getHeight() + (this.bottomView.getHeight() / 2)) * 2 < (this.totalHeight - ((this.barHeight * 4) / 3)) - this.gap) {
            this.previewParams.topMargin = ((((this.barHeight * 4) / 3) - this.barHeight) / 2) + this.gap;
            this.previewParams.height = this.barHeight;
        } else {
            this.previewParams.topMargin = (((this.barHeight * 4) / 3) - this.barHeight) / 2;
            this.previewParams.height = this.barHeight;
        }
        this.middleParams.topMargin = this.headerView.getHeight();
        this.middleParams.height = this.previewParams.topMargin - this.middleParams.topMargin;
        this.footerParams.topMargin = this.previewParams.topMargin + this.barHeight;
        this.footerParams.height = DisplayHelper.getScreenHeight() - this.footerParams.topMargin;
    }
}
