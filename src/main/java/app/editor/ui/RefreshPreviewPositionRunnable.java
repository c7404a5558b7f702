/*
 * Sets the scroll helper's page to the activity's current index minus one, then attaches the
 * helper to the preview RecyclerView. Example: current index 3 gives page 2, and index 0 gives -1.
 */
package app.editor.ui;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * 刷新预览位置任务类
 * 用于刷新预览位置
 */
public class RefreshPreviewPositionRunnable implements Runnable {

    /** 图片预览界面实例 */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     * @param activity 图片预览界面实例
     */
    public RefreshPreviewPositionRunnable(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 执行刷新预览位置操作
     * 将当前位置向前调整一个位置并应用到列表
     */
    @Override
    public void run() {
        // 将当前位置向前调整一个位置
        ShowProductionImageActivity.getScrollHelper(activity).page = ShowProductionImageActivity.getCurrentIndex(activity) - 1;
        // 将调整后的位置应用到列表
        ShowProductionImageActivity.getScrollHelper(activity).attachToRecyclerView(ShowProductionImageActivity.getRecyclerView(activity));
    }
}
