/*
 * Handles the back button of the image production screen, accepting at most one click per 500 ms
 * through the activity's last-update time, which the share and panel listeners also use. While the
 * album state is showing, it goes to pager page 1 instead of leaving. Otherwise it either
 * broadcasts start_main_activity, when the notification preference is set, or broadcasts
 * finish_production_activity, finishes with the exit animation and may log a new-user event.
 */
package app.editor.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.image.singleselector.ImageProductionActivity;
import com.umeng.analytics.MobclickAgent;
import app.analytics.AnalyticsHelper;

/**
 * 图片返回按钮点击监听器
 * 处理返回按钮的点击事件，实现返回逻辑和界面切换
 */
public class ImageBackClickListener implements View.OnClickListener {

    /** 图片编辑界面实例 */
    public final ImageProductionActivity activity;

    /**
     * 构造函数
     *
     * @param activity 图片编辑界面实例
     */
    public ImageBackClickListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理返回按钮点击事件
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // 防止快速重复点击，时间间隔需要超过500毫秒
        if (System.currentTimeMillis() - ImageProductionActivity.getLastUpdateTime(activity) > 500) {
            // This branch leaves the activity open. It clears the album flag and turns paging back
            // on, which ImagePageChangeListener turns off whenever paging settles in the album
            // state.
            if (ImageProductionActivity.isShowingAlbums(activity)) {
                // 如果当前显示的是相册界面，则切换到图片浏览界面
                ImageProductionActivity.getTabStrip(activity).setVisibility(View.VISIBLE);
                // The tab strip is made visible but fully transparent, so it takes part in layout
                // without being seen.
                ImageProductionActivity.getTabStrip(activity).setAlpha(0f);
                ImageProductionActivity.getViewPager(activity).setCurrentItem(1);
                ImageProductionActivity.setShowingAlbums(activity, false);
                ImageProductionActivity.getViewPager(activity).setIsCanScroll(true);
                ImageProductionActivity.getFolderNameText(activity).setText(activity.getResources().getString(ResourceIds.albums));
                // Sets the refresh flag, so the next selection of page 0 in
                // ImagePageChangeListener loads a folder once and then clears the flag.
                ImageProductionActivity.setRefreshNeeded(activity, true);
            } else {
                // 否则执行返回逻辑
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notification", false)) {
                    // 如果从通知进入，则发送启动主界面的广播
                    AnalyticsHelper.sendBroadcast("start_main_activity", activity);
                } else {
                    // 正常返回逻辑
                    AnalyticsHelper.sendBroadcast("finish_production_activity", activity);
                    // The broadcast is sent before finish. ShowActivityReceiver answers
                    // finish_production_activity by finishing the preview screen as well.
                    activity.finish();
                    activity.overridePendingTransition(0, AnimIds.activity_out);
                    AnalyticsHelper.putBoolean(activity, "from_homepage_edit", false);
                    // 新用户统计
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                        // Logged only while new_user_statistics is true, and it defaults to true
                        // when unset.
                        MobclickAgent.onEvent(activity, "newuser_operation_para", "albums-to-camera");
                    }
                }
            }
            // 更新最后更新时间
            ImageProductionActivity.setLastUpdateTime(activity, System.currentTimeMillis());
        }
    }
}
