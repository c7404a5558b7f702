/*
 * Click handler for the front-camera flash button that steps the front flash through three states.
 * It keeps the activity's state, the button icon and the stored preference in step with each
 * other. It first closes open panels and menus and may log a new-user event. While the bottom bar
 * is visible, the click does nothing more.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class FrontFlashClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public FrontFlashClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraMainActivity.closePanels(this.activity);
        CameraMainActivity.closeMenus(this.activity);
        
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // The flag defaults to true, so a user with no stored value is counted.
        if (sp.getBoolean("new_user_statistics", true)) {
            MobclickAgent.onEvent(this.activity, "newuser_operation_para", "front-flash");
        }
        if (!this.activity.isBottomBarVisible()) {
            
            // During recording, the effect list is refreshed before the flash state changes.
            if (CameraMainActivity.isVideoRecording(this.activity)) {
                CameraMainActivity.refreshEffectList(this.activity);
            }
            
            // Cycle front flash: off -> on -> screen LED -> off
            if (CameraMainActivity.getFrontFlashState(this.activity).equals("front_flash_off")) {
                CameraApplication.isPremium = true;
                // From front_flash_off the flash goes to front_flash_on, and only this step logs a
                // click event.
                CameraMainActivity.setFrontFlashMode(this.activity, "front_flash_on");
                CameraMainActivity.getSettingsButton2(this.activity).setImageResource(R.drawable.video_flash_torch);
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("preference_front_flash", "front_flash_on").apply();
                MobclickAgent.onEvent(this.activity, "main_click_frontflash");
            } else if (CameraMainActivity.getFrontFlashState(this.activity).equals("front_flash_on")) {
                CameraApplication.isPremium = false;
                // From front_flash_on the screen LED is enabled before the state becomes
                // front_led_on.
                CameraMainActivity.enableFrontLed(this.activity);
                CameraMainActivity.setFrontFlashMode(this.activity, "front_led_on");
                CameraMainActivity.getSettingsButton2(this.activity).setImageResource(R.drawable.video_flash_screen_green);
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("preference_front_flash", "front_led_on").apply();
            } else if (CameraMainActivity.getFrontFlashState(this.activity).equals("front_led_on")) {
                CameraApplication.isPremium = false;
                // From front_led_on the screen LED is disabled and the state returns to off. A
                // state matching none of the three branches leaves everything unchanged.
                CameraMainActivity.disableFrontLed(this.activity);
                CameraMainActivity.setFrontFlashMode(this.activity, "front_flash_off");
                CameraMainActivity.getSettingsButton2(this.activity).setImageResource(R.drawable.video_flash_off);
                // In each branch, preference_front_flash gets the same string as the new state.
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("preference_front_flash", "front_flash_off").apply();
            }
        }
    }
}
