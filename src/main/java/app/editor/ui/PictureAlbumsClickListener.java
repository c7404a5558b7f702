/*
 * Handles the albums button of the preview screen, accepting at most one click per 1000 ms through
 * the activity's file time. After logging statistics, it takes one of two paths depending on
 * is_select_image_from_gallery. With the flag set, it may broadcast a reload and finishes with the
 * exit animation. Without it, it starts a new production screen for the current folder and
 * finishes with the enter animation.
 */
package app.editor.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;
import app.camera.catalog.ImageLauncher;
import com.umeng.analytics.MobclickAgent;
import app.analytics.AnalyticsHelper;

/**
 * 图片专辑点击监听器类
 * 实现 View.OnClickListener 接口，用于处理图片专辑的点击事件
 */
public class PictureAlbumsClickListener implements View.OnClickListener {

    /** showProductionImageActivity 实例 */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     * @param activity showProductionImageActivity 实例
     */
    public PictureAlbumsClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件的处理逻辑
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - ShowProductionImageActivity.getFileTime(activity) > 1000) {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "picture-albums1");
            }
            MobclickAgent.onEvent(activity, "gallery_click_album");

            // is_reload_image_from_sdcard is written true or false on every accepted click,
            // recording which path was taken.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_image_from_gallery", false)) {
                // 如果从相册选择图片
                AnalyticsHelper.putBoolean(activity, "is_reload_image_from_sdcard", true);
                // The reload is broadcast only when a refresh is pending or an image changed.
                // ImageProductionReceiver answers reload_image_from_sdcard by reloading images.
                if (ShowProductionImageActivity.isRefreshPending(activity) || ShowProductionImageActivity.isImageChanged(activity)) {
                    AnalyticsHelper.sendBroadcast("reload_image_from_sdcard", activity);
                }
                activity.finish();
                activity.overridePendingTransition(0, AnimIds.activity_out);
            } else {
                // 如果不是从相册选择图片
                AnalyticsHelper.putBoolean(activity, "is_reload_image_from_sdcard", false);
                // The new screen is started before this one finishes, and the transition uses the
                // enter animation instead of the exit one.
                ImageLauncher.startProduction(activity, 1, true, 0, ShowProductionImageActivity.getFolderPath(activity));
                activity.finish();
                activity.overridePendingTransition(AnimIds.activity_in, 0);
            }
            // Stored after either path, so a second tap within 1000 ms is ignored.
            ShowProductionImageActivity.setFileTime(activity, System.currentTimeMillis());
        }
    }
}
