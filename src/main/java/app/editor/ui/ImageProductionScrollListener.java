/*
 * Watches the photo grid's scrolling to show and hide a smooth-to-top layout and to keep the
 * adapter's checked positions matched to its selected images. While dragging or settling, the
 * layout shows unless the first visible item is 0. At rest it hides at item 0, or shows and
 * schedules a HideIndicatorRunnable 3500 ms later once the last visible item passes 10. At rest
 * the selected images are also matched by path against all images to rebuild the checked index
 * list.
 */
package app.editor.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;

/**
 * 图片生产滚动监听器类
 * 继承自RecyclerView.OnScrollListener，用于监听图片列表的滚动事件
 */
public class ImageProductionScrollListener extends RecyclerView.OnScrollListener {

    /** 图片生产界面实例 */
    public final ImageProductionActivity activity;

    /**
     * 构造函数
     * @param activity 图片生产界面实例
     */
    public ImageProductionScrollListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    /**
     * 滚动状态改变时调用
     * @param recyclerView RecyclerView实例
     * @param newState 新的滚动状态
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 获取第一个可见项的位置
        int firstVisibleItem = ImageProductionActivity.getGridLayoutManager(activity).findFirstVisibleItemPosition();
        // 获取最后一个可见项的位置
        int lastVisibleItem = ImageProductionActivity.getGridLayoutManager(activity).findLastVisibleItemPosition();
        // Both positions are read before the switch, so every state uses the same snapshot. They
        // are RecyclerView.NO_POSITION (-1) when nothing is laid out, which takes the non-zero
        // branches.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // RecyclerView处于静止状态
                try {
                    // Any exception in this idle block, including one from the layout calls,
                    // reaches the empty catch, and the checked positions are then left as they
                    // were.
                    if (firstVisibleItem == 0) {
                        // 如果是第一项，隐藏快速回到顶部布局
                        ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.GONE);
                    } else {
                        // Example: first visible 4 and last visible 15 shows the layout and posts
                        // the hide. First 1 and last 9 changes nothing here, so the layout keeps
                        // whatever state the drag left it in.
                        if (lastVisibleItem > 10) {
                            // 如果最后一个可见项超过10个，显示快速回到顶部布局，并在3500毫秒后隐藏
                            ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.VISIBLE);
                            // The delayed task runs on the layout's own message queue and sets it
                            // to GONE when it fires.
                            ImageProductionActivity.getSmoothToTopLayout(activity).postDelayed(new HideIndicatorRunnable(this), 3500);
                        }
                    }
                    ArrayList<Integer> selectedIndexes = new ArrayList<>();
                    ArrayList<String> paths = new ArrayList<>();
                    ArrayList<Image> allImages = ImageProductionActivity.getImageAdapter(activity).getImages();
                    // 如果图片列表不为空
                    if (allImages != null && allImages.size() > 0) {
                        // Paths are collected first, so selected images are matched by path string
                        // rather than by object identity.
                        for (Image image : allImages) {
                            paths.add(image.getPath());
                        }
                        int pathsSize = paths.size();
                        // With no selected images the index list stays empty. The adapter still
                        // receives it, which leaves no position checked.
                        ArrayList<Image> images = ImageProductionActivity.getImageAdapter(activity).getSelectedImages();
                        // 如果已选择的图片列表不为空
                        if (images != null && images.size() > 0) {
                            // For each selected image every path is scanned, so the cost is
                            // selected times all. A duplicated path adds one index per match.
                            // Example: paths [a, b, a] with [a] selected gives [0, 2].
                            for (int i = 0, size = images.size(); i < size; i++) {
                                String pathSelected = images.get(i).getPath();
                                // 遍历所有图片路径，找到已选择图片的索引
                                for (int j = 0; j < pathsSize; j++) {
                                    if (paths.get(j).equals(pathSelected)) {
                                        selectedIndexes.add(j);
                                    }
                                }
                            }
                        }
                        // 更新适配器选中项
                        ImageProductionActivity.getImageAdapter(activity).setCheckedPositions(selectedIndexes);
                    }
                } catch (Exception e) {
                }
                break;
            // Dragging applies only the first-item rule, with no delayed hide.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (firstVisibleItem == 0) {
                    // 如果是第一项，隐藏快速回到顶部布局
                    ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.GONE);
                } else {
                    // 显示快速回到顶部布局
                    ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.VISIBLE);
                }
                break;
            // Settling uses the same rule as dragging.
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (firstVisibleItem == 0) {
                    // 如果是第一项，隐藏快速回到顶部布局
                    ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.GONE);
                } else {
                    // 显示快速回到顶部布局
                    ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 滚动时调用
     * @param recyclerView RecyclerView实例
     * @param dx 水平方向滚动距离
     * @param dy 垂直方向滚动距离
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any vertical movement shows the layout, even near the top. onScrollStateChanged hides it
        // again when the first visible item is 0.
        if (Math.abs(dy) > 0) {
            // 如果垂直方向滚动距离大于0，显示快速回到顶部布局
            ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.VISIBLE);
        }
    }
}
