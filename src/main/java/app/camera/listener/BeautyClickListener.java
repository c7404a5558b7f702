/*
 * Handles a tap on the beauty button only when isAutoExposure reports false, switching the beauty
 * panel to its skin tab and logging analytics events; otherwise the tap does nothing.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

// 美颜按钮点击监听
public class BeautyClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public BeautyClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!CameraMainActivity.isAutoExposure(activity)) {
            // Skin is selected and face, body and makeup are cleared before refreshBottomBar
            // redraws the bar and the pager moves to page 0.
            CameraMainActivity.setSkinSelected(activity, true);
            CameraMainActivity.setFaceSelected(activity, false);
            CameraMainActivity.setBodySelected(activity, false);
            CameraMainActivity.setMakeupSelected(activity, false);
            CameraMainActivity.refreshBottomBar(activity);
            CameraMainActivity.getPageViewer(activity).setCurrentItem(0);
            MobclickAgent.onEvent(activity, "beauty_click_skin");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // new_user_statistics defaults to true when absent, so the extra event is also sent if
            // the key was never written.
            if (prefs.getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "beauty-smooth");
            }
        }
    }
}
