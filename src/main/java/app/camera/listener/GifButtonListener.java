/*
 * Starts a GIF conversion by storing and executing a fresh GifTask, disables the edit container,
 * and logs an analytics event. It also sets the converting flag that SaveVideoClickListener checks
 * to refuse saving while it is set.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

// GIF保存按钮监听
public class GifButtonListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public GifButtonListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraShowVideoActivity.setGifTask(activity, activity.new GifTask(null));
        CameraShowVideoActivity.getGifTask(activity).execute();
        CameraShowVideoActivity.getEditContainer(activity).setEnabled(false);
        CameraShowVideoActivity.setConverting(activity, true);
        MobclickAgent.onEvent(activity, "shortvideo_turn_gif");
    }
}
