package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.camera.function.main.ui.CameraMainActivity;

import app.util.DisplayHelper;

/**
 * Once a layout animation finishes or is cancelled, fixes the layout of three stacked regions from
 * baseHeight. A 4:3-centred preview of height baseHeight is shifted down by topOffset only when
 * the doubled view measurement is small. The bottomParams region spans from bottomAnchor's height
 * to the preview top, and the control region spans from under the preview to the screen bottom.
 * Both callbacks write the same values into the captured LayoutParams.
 */
public class PreviewLayoutAnimatorListener extends AnimatorListenerAdapter {
    public final View previewView;
    public final View anchorView;
    public final int totalHeight;
    public final int baseHeight;
    public final int topOffset;
    public final RelativeLayout.LayoutParams previewParams;
    public final RelativeLayout.LayoutParams bottomParams;
    public final View bottomAnchor;
    public final RelativeLayout.LayoutParams controlParams;

    public PreviewLayoutAnimatorListener(CameraMainActivity activity, View previewView, View anchorView, int totalHeight, int baseHeight, int topOffset, RelativeLayout.LayoutParams previewParams, RelativeLayout.LayoutParams bottomParams, View bottomAnchor, RelativeLayout.LayoutParams controlParams) {
        this.previewView = previewView;
        this.anchorView = anchorView;
        this.totalHeight = totalHeight;
        this.baseHeight = baseHeight;
        this.topOffset = topOffset;
        this.previewParams = previewParams;
        this.bottomParams = bottomParams;
        this.bottomAnchor = bottomAnchor;
        this.controlParams = controlParams;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        int totalPreviewHeight = (this.previewView.getHeight() + (this.anchorView.getHeight() / 2)) * 2;
        if (totalPreviewHeight < (this.totalHeight - ((this.baseHeight * 4) / 3)) - this.topOffset) {
            this.previewParams.topMargin = ((((this.baseHeight * 4) / 3) - this.baseHeight) / 2) + this.topOffset;
            this.previewParams.height = this.baseHeight;
        } else {
            this.previewParams.topMargin = (((this.baseHeight * 4) / 3) - this.baseHeight) / 2;
            this.previewParams.height = this.baseHeight;
        }
        this.bottomParams.topMargin = this.bottomAnchor.getHeight();
        this.bottomParams.height = this.previewParams.topMargin - this.bottomParams.topMargin;
        this.controlParams.topMargin = this.previewParams.topMargin + this.baseHeight;
        this.controlParams.height = DisplayHelper.getScreenHeight() - this.controlParams.topMargin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // For a preview of 250 and an anchor of 60, this gives (250 + 30) * 2 = 560.
        int totalPreviewHeight = (this.previewView.getHeight() + (this.anchorView.getHeight() / 2)) * 2;
        // With totalHeight 1600, baseHeight 720 (4:3 height 960) and topOffset 60, the limit is
        // 1600 - 960 - 60 = 580. 560 is below it, so the offset branch runs.
        if (totalPreviewHeight < (this.totalHeight - ((this.baseHeight * 4) / 3)) - this.topOffset) {
            // (960 - 720) / 2 = 120, plus 60 gives a margin of 180. The division is integer, so
            // odd differences round down.
            this.previewParams.topMargin = ((((this.baseHeight * 4) / 3) - this.baseHeight) / 2) + this.topOffset;
            this.previewParams.height = this.baseHeight;
        } else {
            this.previewParams.topMargin = (((this.baseHeight * 4) / 3) - this.baseHeight) / 2;
            this.previewParams.height = this.baseHeight;
        }
        // With a bottomAnchor 100 tall, this region is 180 - 100 = 80 high. It goes negative if
        // the anchor exceeds the preview margin.
        this.bottomParams.topMargin = this.bottomAnchor.getHeight();
        this.bottomParams.height = this.previewParams.topMargin - this.bottomParams.topMargin;
        // 180 + 720 = 900, and on a 1600 screen the control region gets 700.
        this.controlParams.topMargin = this.previewParams.topMargin + this.baseHeight;
        this.controlParams.height = DisplayHelper.getScreenHeight() - this.controlParams.topMargin;
    }
}
