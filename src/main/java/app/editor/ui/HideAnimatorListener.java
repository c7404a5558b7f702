/*
 * When an animation it listens to ends, hides the activity's snackbar view after the adapter's own
 * end handling.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * Ẩn view khi animation kết thúc
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final ShowProductionImageActivity activity;

    public HideAnimatorListener(ShowProductionImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 8 is View.GONE, so the view also stops taking layout space.
        ShowProductionImageActivity.getSnackbar(this.activity).setVisibility(8);
    }
}
