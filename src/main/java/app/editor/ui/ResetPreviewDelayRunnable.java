/*
 * Moves the preview back to page 0. The page is set before the helper is attached, so the attach
 * sees 0. It then dismisses the progress dialog and restores the list's alpha to 1. These steps
 * are the same as ResetPreviewRunnable's.
 */
package app.editor.ui;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * 延迟重置预览任务类
 * 用于延迟重置图片预览的位置
 */
public class ResetPreviewDelayRunnable implements Runnable {

    /** 图片预览界面实例 */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     * @param activity 图片预览界面实例
     */
    public ResetPreviewDelayRunnable(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 执行延迟重置预览操作
     * 将当前位置设置为0并应用到列表，同时关闭进度对话框并设置预览为可见状态
     */
    @Override
    public void run() {
        // 重置当前位置为0
        ShowProductionImageActivity.getScrollHelper(activity).page = 0;
        // 将位置应用到列表
        ShowProductionImageActivity.getScrollHelper(activity).attachToRecyclerView(ShowProductionImageActivity.getRecyclerView(activity));
        // 关闭进度对话框
        ShowProductionImageActivity.getProgressDialog(activity).dismiss();
        // 设置回收视图为可见状态
        ShowProductionImageActivity.getRecyclerView(activity).setAlpha(1f);
    }
}
