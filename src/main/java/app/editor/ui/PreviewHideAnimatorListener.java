/*
 * Sets the preview screen's snackbar view to GONE when an animation this listener is attached to
 * ends. The view therefore leaves layout only after its animation has finished, not partway
 * through it.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * 预览隐藏动画监听器类
 * 在预览面板隐藏动画结束后隐藏Snackbar视图
 */
public class PreviewHideAnimatorListener extends AnimatorListenerAdapter {

    /** ShowProductionImageActivity 实例 */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     * @param activity ShowProductionImageActivity 实例
     */
    public PreviewHideAnimatorListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 动画结束后的处理逻辑
     * @param animator 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so the snackbar is hidden in that
        // case too.
        super.onAnimationEnd(animator);
        // 动画结束后隐藏Snackbar
        ShowProductionImageActivity.getSnackbar(activity).setVisibility(View.GONE);
    }
}
