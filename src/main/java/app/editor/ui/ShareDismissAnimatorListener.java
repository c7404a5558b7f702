/*
 * Hides the preview screen's snackbar when the dismiss animation that ShowActivityReceiver builds
 * for dismiss_share_anima ends. The view stays visible while its translationY moves by its own
 * height, and only then leaves layout.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * 分享操作栏消失动画监听器类
 * 在分享操作栏消失动画结束后隐藏Snackbar视图
 */
public class ShareDismissAnimatorListener extends AnimatorListenerAdapter {

    /** ShowActivityReceiver 实例 */
    public final ShowActivityReceiver receiver;

    /**
     * 构造函数
     * @param receiver ShowActivityReceiver 实例
     */
    public ShareDismissAnimatorListener(ShowActivityReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * 动画结束后的处理逻辑
     * @param animator 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // 动画结束后隐藏Snackbar
        ShowProductionImageActivity.getSnackbar(receiver.activity).setVisibility(View.GONE);
    }
}
