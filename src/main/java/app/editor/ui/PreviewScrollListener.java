/*
 * When the preview list stops scrolling, this dismisses any showing progress dialog and makes the
 * list opaque. It then works out the current page from the visible range, stores it in the scroll
 * helper's page field and refreshes the favorite and edit icons. ShowActivityReceiver reads that
 * same field to pick the video to play.
 */
package app.editor.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * 预览滚动监听器类
 * 监听预览RecyclerView的滚动事件并更新UI状态
 */
public class PreviewScrollListener extends RecyclerView.OnScrollListener {

    /** 图片预览界面实例 */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     * @param activity 图片预览界面实例
     */
    public PreviewScrollListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 滚动状态改变时的回调方法
     * @param recyclerView RecyclerView实例
     * @param newState 新的滚动状态
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 当滚动停止时执行
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 关闭进度对话框
            try {
                // Dismiss errors are printed and ignored, so the page update below still runs.
                if (ShowProductionImageActivity.getProgressDialog(activity) != null && ShowProductionImageActivity.getProgressDialog(activity).isShowing()) {
                    ShowProductionImageActivity.getProgressDialog(activity).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置RecyclerView为可见状态
            if (ShowProductionImageActivity.getRecyclerView(activity) != null) {
                // Undoes the transparency that the reset and reload code applies to the list.
                ShowProductionImageActivity.getRecyclerView(activity).setAlpha(1f);
            }

            // 获取当前可见项的位置范围
            int firstVisibleItem = ShowProductionImageActivity.getLayoutManager(activity).findFirstVisibleItemPosition();
            int lastVisibleItem = ShowProductionImageActivity.getLayoutManager(activity).findLastVisibleItemPosition();
            // Examples: visible 0..0 gives 0, 0..1 gives 1, 5..5 gives 5, and 3..5 or 3..4 gives
            // 4, the item after the first visible one. With nothing laid out, both values are -1
            // and page becomes -1, which the play_video handler's bounds check rejects.
            int position;
            // 根据可见项范围计算当前位置
            if (firstVisibleItem == 0 && lastVisibleItem == 0) {
                position = 0;
            } else if (firstVisibleItem == 0 && lastVisibleItem == 1) {
                position = 1;
            } else if (firstVisibleItem == lastVisibleItem) {
                position = lastVisibleItem;
            } else {
                position = firstVisibleItem + 1;
            }
            // 设置当前位置
            ShowProductionImageActivity.getScrollHelper(activity).page = position;
            // 更新收藏图标状态
            activity.updateFavoriteIcon();
            // 更新编辑图标状态
            activity.updateEditIcon();
        }
    }
}
