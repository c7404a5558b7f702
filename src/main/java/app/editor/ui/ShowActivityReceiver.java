/*
 * Dispatches string-action broadcasts for the preview screen. Depending on the action, it finishes
 * the screen, passes a flag to the RecyclerView's d method, opens the current video, posts a
 * delayed HideViewRunnable, animates the snackbar out or reloads saved images. The play_video path
 * reads the page that PreviewScrollListener stores in the scroll helper. dismiss_share_anima
 * attaches a ShareDismissAnimatorListener that hides the snackbar when the animation ends.
 */
package app.editor.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.VideoActivity;
import app.analytics.AnalyticsHelper;

/**
 * 展示图片活动广播接收器类
 * 用于处理展示图片活动的各种广播事件
 */
public class ShowActivityReceiver extends BroadcastReceiver {

    /** showProductionImageActivity 实例 */
    public final ShowProductionImageActivity activity;

    /**
     * 构造函数
     * @param activity showProductionImageActivity 实例
     */
    public ShowActivityReceiver(ShowProductionImageActivity activity) {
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
            if (action.equals("finish_production_activity")) {
                // 结束当前界面
                activity.finish();
            } else if (action.equals("image_double_tab_enable")) {
                // 启用图片双击
                ShowProductionImageActivity.getRecyclerView(activity).d(true);
            } else if (action.equals("image_double_tab_disable")) {
                // 禁用图片双击
                ShowProductionImageActivity.getRecyclerView(activity).d(false);
            } else if (action.equals("play_video")) {
                // 播放视频
                try {
                    // The page can be -1 when nothing was visible. The bounds check skips that
                    // value and any index past the path list.
                    int pos = ShowProductionImageActivity.getScrollHelper(activity).page;
                    if (pos >= 0 && pos < ShowProductionImageActivity.getImagePaths(activity).size()) {
                        String filePath = (String) ShowProductionImageActivity.getImagePaths(activity).get(pos);
                        ShowProductionImageActivity.setCurrentPath(activity, filePath);
                        // Only paths containing .mp4 open the video screen. Other paths are still
                        // stored as the current path.
                        if (ShowProductionImageActivity.getCurrentPath(activity).contains(".mp4")) {
                            Intent intent1 = new Intent(activity, VideoActivity.class);
                            intent1.putExtra("saved_media_file", ShowProductionImageActivity.getCurrentPath(activity));
                            // If a VideoActivity is already in the task, CLEAR_TOP removes the
                            // activities above it instead of stacking another copy on top.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent1);
                            activity.overridePendingTransition(AnimIds.activity_in, 0);
                        }
                    }
                } catch (Exception e) {
                    // Errors here are printed, and the receiver goes on handling later broadcasts.
                    e.printStackTrace();
                }
            } else if (action.equals("receiver_finish")) {
                // 结束界面并通知其他界面结束
                activity.finish();
                // The preview finishes first. The finish_activity broadcast then makes
                // ImageProductionReceiver close the production screen too.
                AnalyticsHelper.sendBroadcast("finish_activity", activity);
            } else if (action.equals("stop_animation_loading")) {
                // 停止动画加载
                Handler handler = new Handler();
                Runnable runnable = new HideViewRunnable(this);
                // new Handler() binds to the thread running onReceive, which is the main thread
                // for a receiver registered without its own handler. The task runs 200 ms later.
                handler.postDelayed(runnable, 200);
            } else if (action.equals("dismiss_share_anima")) {
                // 关闭分享动画
                if (ShowProductionImageActivity.getSnackbar(activity) != null
                        && ShowProductionImageActivity.getSnackbar(activity).getVisibility() == View.VISIBLE) {
                    // Only a visible snackbar is animated, with translationY going from 0 to its
                    // full height. The listener added next hides it when the animation ends.
                    ObjectAnimator shareDismissAnimator = AnalyticsHelper.createAnimator(ShowProductionImageActivity.getSnackbar(activity),
                            "translationY",
                            new float[]{0, ShowProductionImageActivity.getSnackbar(activity).getHeight()},
                            300);
                    shareDismissAnimator.addListener(new ShareDismissAnimatorListener(this));
                }
            } else if (action.equals("update_gallery")) {
                // 更新相册
                activity.reloadSavedImage();
            }
        }
    }
}
