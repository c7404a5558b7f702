/*
 * Animation listener that, once the animation ends, sets the share panel of the picture activity
 * reached through the slide-out click listener to GONE, so it takes no layout space.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;

public class HideImageAnimatorListener extends AnimatorListenerAdapter {
    public final SlideOutClickListener clickListener;

    public HideImageAnimatorListener(SlideOutClickListener slideOutClickListener) {
        this.clickListener = slideOutClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CameraShowPictureActivity.getSharePanel(this.clickListener.activity).setVisibility(View.GONE);
    }
}
