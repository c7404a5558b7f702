/*
 * Reacts to paging in the image production screen's ViewPager. Selecting page 0 loads the folder
 * at index 1 once if a refresh was flagged, then copies the title text into
 * ImageLauncher.selectedPath. Selecting any other page hides the smooth-to-top layout and posts a
 * FadeInViewRunnable 150 ms later. When scrolling settles while the album state is showing, paging
 * is turned off until the back button turns it on again.
 */
package app.editor.ui;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.camera.catalog.ImageLauncher;
import app.folder.Folder;
import com.image.singleselector.ImageProductionActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 图片页面变化监听器类
 * 用于监听图片浏览界面中页面切换时的事件
 */
public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    /** 图片编辑界面实例 */
    public final ImageProductionActivity activity;

    /**
     * 构造函数
     * @param activity 图片编辑界面实例
     */
    public ImagePageChangeListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面滚动状态改变时调用
     * @param state 滚动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only once scrolling has fully settled, never in the middle of a drag or settle.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 如果当前列表是相册视图，则禁用滚动
            if (ImageProductionActivity.isShowingAlbums(activity)) {
                ImageProductionActivity.getViewPager(activity).setIsCanScroll(false);
            }
        }
    }

    /**
     * 页面选中状态改变时调用
     * @param i 页码
     */
    @Override
    public void onPageSelected(int i) {
        // 报告新用户操作统计
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
            // Every page selection logs this event while new_user_statistics is true, which is its
            // default.
            MobclickAgent.onEvent(activity, "newuser_operation_para", "scan-photo");
        }
        if (i == 0) {
            // 需要刷新时选中列表中的第二个文件夹
            if (ImageProductionActivity.isRefreshNeeded(activity) && ImageProductionActivity.getFolders(activity) != null && ImageProductionActivity.getFolders(activity).size() > 0) {
                if (ImageProductionActivity.getPhotoRecycler(activity) != null) {
                    // The grid is made transparent before the folder switch.
                    // ImageProductionReceiver's show_folder_image action restores alpha 1.
                    ImageProductionActivity.getPhotoRecycler(activity).setAlpha(0f);
                }
                ImageProductionActivity.onFolderSelected(activity, (Folder) ImageProductionActivity.getFolders(activity).get(1));
                // The refresh flag is cleared right after loading. The folder is therefore loaded
                // only once each time ImageBackClickListener sets the flag.
                ImageProductionActivity.setRefreshNeeded(activity, false);
                ImageProductionActivity.setActive(activity, true);
            }
            if (ImageProductionActivity.getFolderNameText(activity) != null) {
                // The title text is what gets remembered, not a folder object. An empty title
                // leaves the previous selectedPath in place.
                String path = ImageProductionActivity.getFolderNameText(activity).getText().toString();
                if (!TextUtils.isEmpty(path)) {
                    ImageLauncher.selectedPath = path;
                }
            }
        } else {
            // 切换到其他视图时隐藏快速回到顶部布局
            if (ImageProductionActivity.getSmoothToTopLayout(activity) != null) {
                ImageProductionActivity.getSmoothToTopLayout(activity).setVisibility(View.GONE);
            }
            // new Handler() binds to the calling thread's looper. Page callbacks arrive on the UI
            // thread, so the fade-in task runs there 150 ms later.
            Handler handler = new Handler();
            Runnable runnable = new FadeInViewRunnable(this);
            handler.postDelayed(runnable, 150);
        }
    }

    /**
     * 页面滚动时调用
     * @param i 页码
     * @param v 页面偏移百分比
     * @param i1 页面偏移像素
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
}
