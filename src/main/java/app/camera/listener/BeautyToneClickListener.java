/*
 * Click handler for the tone tool. Unless HDR is active, it selects tone alone, redraws the bottom
 * bar, moves the beauty pager to the tone page and records analytics events.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class BeautyToneClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public BeautyToneClickListener(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // In HDR mode the click does nothing, so the current selection and page stay unchanged.
        if (CameraMainActivity.isHdr(this.activity)) {
            return;
        }
        CameraMainActivity.setSmoothSelected(this.activity, false);
        CameraMainActivity.setToneSelected(this.activity, true);
        CameraMainActivity.setSlimFaceSelected(this.activity, false);
        CameraMainActivity.setEnlargeSelected(
            this.activity, false);
        CameraMainActivity.refreshBottomBar(this.activity);
        // Index 1 is the pager page that matches tone.
        CameraMainActivity.getPageViewer(
            this.activity).setCurrentItem(1);
        // beauty_click_tone is logged on every click that passes the HDR check. The new-user event
        // below is logged only while new_user_statistics is true, and that preference defaults to
        // true.
        MobclickAgent.onEvent(
            this.activity, "beauty_click_tone");

        if (PreferenceManager.getDefaultSharedPreferences(
                this.activity).getBoolean(
                "new_user_statistics", true)) {
            MobclickAgent.onEvent(
                this.activity, "newuser_operation_para", "beauty-tone");
        }
    }
}
