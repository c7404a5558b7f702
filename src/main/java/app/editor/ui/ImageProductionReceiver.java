/*
 * Maps string-action broadcasts to single steps on the image production screen: finishing with the
 * exit animation, reloading images, making the pager and grid opaque again, or dismissing the
 * loading dialog. Other classes here send these actions through AnalyticsHelper.sendBroadcast. For
 * example, ImageLoadedRunnable and PictureCameraClickListener send finish_activity.
 */
package app.editor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.image.singleselector.ImageProductionActivity;

/**
 * 图片编辑界面广播接收器类
 * 用于处理图片编辑界面相关的广播事件
 */
public class ImageProductionReceiver extends BroadcastReceiver {

    /** 图片编辑界面实例 */
    public final ImageProductionActivity activity;

    /**
     * 构造函数
     * @param activity 图片编辑界面实例
     */
    public ImageProductionReceiver(ImageProductionActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理接收到的广播
     * @param context 上下文
     * @param intent 接收到的 Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // finish_activity and receiver_finish are handled the same way. ShowActivityReceiver
            // also handles receiver_finish, so one such broadcast can close both screens while
            // both receivers are registered.
            if (action.equals("finish_activity") || action.equals("receiver_finish")) {
                // 完成活动
                activity.finish();
                activity.overridePendingTransition(0, AnimIds.activity_out);
            } else if (action.equals("reload_image_from_sdcard")) {
                // 从 SD 卡重新加载图片
                ImageProductionActivity.reloadImages(activity);
            } else if (action.equals("show_folder_image")) {
                // 显示文件夹图片
                if (ImageProductionActivity.getViewPager(activity) != null)
                    ImageProductionActivity.getViewPager(activity).setAlpha(1f);
                // Restores alpha 1 on the two views that other code here makes transparent before
                // a reload, each one only if the activity has it.
                if (ImageProductionActivity.getPhotoRecycler(activity) != null)
                    ImageProductionActivity.getPhotoRecycler(activity).setAlpha(1f);
            } else if (action.equals("dismiss_progressdialog")) {
                // 关闭进度对话框
                if (ImageProductionActivity.getLoadingDialog(activity) != null && ImageProductionActivity.getLoadingDialog(activity).isShowing()) {
                    // The dialog is dismissed only if it exists and is showing, so repeated
                    // broadcasts do nothing.
                    ImageProductionActivity.getLoadingDialog(activity).dismiss();
                }
            }
        }
    }
}
