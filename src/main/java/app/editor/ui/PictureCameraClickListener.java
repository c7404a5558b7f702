/*
 * Closes the preview screen from its camera button, accepting at most one click per 1000 ms
 * through the activity's file time. Both branches broadcast finish_activity and finish with the
 * exit animation. When the notification preference is set, start_main_activity is broadcast as
 * well.
 */
package app.editor.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;
import app.analytics.AnalyticsHelper;

/**
 * 相机按钮点击事件监听器
 * 当用户点击相机图标时，根据不同条件跳转到相应的界面
 */
public class PictureCameraClickListener implements View.OnClickListener {

    /**
     * The preview screen whose file time, preferences and finish this listener uses.
     */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     *
     * @param activity ShowProductionImageActivity 实例
     */
    public PictureCameraClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件处理方法
     * 判断是否来自通知并根据判断结果跳转到相应的界面
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - ShowProductionImageActivity.getFileTime(activity) > 1000) {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "picture-camera");
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notification", false)) {
                // finish_activity goes out first, and ImageProductionReceiver answers it by
                // finishing the production screen. start_main_activity follows.
                AnalyticsHelper.sendBroadcast("finish_activity", activity);
                AnalyticsHelper.sendBroadcast("start_main_activity", activity);
                activity.finish();
                activity.overridePendingTransition(0, AnimIds.activity_out);
            } else {
                AnalyticsHelper.sendBroadcast("finish_activity", activity);
                activity.finish();
                activity.overridePendingTransition(0, AnimIds.activity_out);
            }
            // Stored after either branch, so a tap within the next 1000 ms is ignored.
            ShowProductionImageActivity.setFileTime(activity, System.currentTimeMillis());
        }
    }
}
