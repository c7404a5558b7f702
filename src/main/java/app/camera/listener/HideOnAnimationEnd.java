/*
 * Sets the share panel of CameraShowPictureActivity to View.GONE once the watched animation ends,
 * so the panel stays on screen for the whole animation and takes no layout space afterwards.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;

/**
 * 动画结束时隐藏视图的监听器
 */
public class HideOnAnimationEnd extends AnimatorListenerAdapter {
    public final CameraShowPictureActivity activity;

    public HideOnAnimationEnd(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CameraShowPictureActivity.getSharePanel(activity).setVisibility(View.GONE);
    }
}
