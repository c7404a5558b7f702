/*
 * Sets the activity's smooth-to-top layout to GONE when run, reaching the activity through the
 * scroll listener it was built with. ImageProductionScrollListener posts it on that same layout
 * 3500 ms after making the layout visible.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ImageProductionActivity;

/**
 * 用于隐藏快速回到顶部指示器布局的Runnable任务
 * 在指定延迟时间后将快速回到顶部布局设置为不可见
 */
public class HideIndicatorRunnable implements Runnable {

    /** 图片生产滚动监听器实例 */
    public final ImageProductionScrollListener listener;

    /**
     * 构造函数
     * @param listener 图片生产滚动监听器实例
     */
    public HideIndicatorRunnable(ImageProductionScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 执行隐藏快速回到顶部指示器布局的操作
     */
    @Override
    public void run() {
        // 将快速回到顶部布局设置为不可见
        ImageProductionActivity.getSmoothToTopLayout(listener.activity).setVisibility(View.GONE);
    }
}
