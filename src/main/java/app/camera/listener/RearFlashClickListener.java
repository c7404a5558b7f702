/*
 * Click handler for the rear flash button that chooses the next flash mode and applies it to the
 * camera, the activity state and the button icon. It closes panels and menus, may log a new-user
 * event, and stops if the proxy holds no camera. Video mode and collage-ready mode only toggle
 * between off and torch; collage mode also stores preference_open_torch_in_food. Otherwise the
 * mode cycles through four values and the result is saved as preference_flash.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.camera.control.CameraManager;

import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RearFlashClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public RearFlashClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String flashType;
        SharedPreferences preferences;
        CameraManager camera;
        List<String> flashValues;
        int indexOfFlash;
        Map<String, Integer> flashIdMap;

        CameraMainActivity.closePanels(this.activity);
        CameraMainActivity.closeMenus(this.activity);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        if (preferences.getBoolean("new_user_statistics", true)) {
            MobclickAgent.onEvent(this.activity, "newuser_operation_para", "rear-flash");
        }
        camera = CameraMainActivity.getCameraProxy(this.activity).cameraWrapper;
        // With no camera, the click does nothing beyond closing panels and the optional logging.
        if (camera == null) {
            return;
        }
        if (CameraMainActivity.isVideoMode(this.activity)) {
        
            // Video mode only toggles: any state other than flash_off, such as flash_auto, goes to
            // flash_off.
            if (CameraMainActivity.getFlashState(this.activity).equals("flash_off")) {
                flashType = "flash_torch";
                CameraMainActivity.setFlashMode(this.activity, flashType);
                camera.setFlashMode(flashType);
                CameraMainActivity.getFlashButton(this.activity).setImageResource(R.drawable.video_flash_torch);
            } else {
                flashType = "flash_off";
                CameraMainActivity.setFlashMode(this.activity, flashType);
                camera.setFlashMode(flashType);
                CameraMainActivity.getFlashButton(this.activity).setImageResource(R.drawable.video_flash_off);
            }
        } else if (CameraMainActivity.isCollageReady(this.activity)) {
            
            preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
            // The collage branch uses a separate icon set and records the torch choice as a
            // boolean. The boolean is written by a single apply after either branch.
            SharedPreferences.Editor editor = preferences.edit();
            if (CameraMainActivity.getFlashState(this.activity).equals("flash_off")) {
                flashType = "flash_torch";
                CameraMainActivity.setFlashMode(this.activity, flashType);
                camera.setFlashMode(flashType);
                CameraMainActivity.getFlashButton(this.activity).setImageResource(R.drawable.video_flash_torch_nolongdid);
                editor.putBoolean("preference_open_torch_in_food", true);
            } else {
                flashType = "flash_off";
                CameraMainActivity.setFlashMode(this.activity, flashType);
                camera.setFlashMode(flashType);
                CameraMainActivity.getFlashButton(this.activity).setImageResource(R.drawable.video_flash_off_nolongdid);
                editor.putBoolean("preference_open_torch_in_food", false);
            }
            editor.apply();
        } else {
            // Cycle to the next flash mode, wrapping around to the first one
            int nextIndex;
            flashValues = new ArrayList<>();
            flashValues.add("flash_off");
            flashValues.add("flash_auto");
            flashValues.add("flash_on");
            flashValues.add("flash_torch");
            // indexOf returns -1 when the current state is not in the list, and -1 + 1 leads to
            // index 0, flash_off.
            indexOfFlash = flashValues.indexOf(CameraMainActivity.getFlashState(this.activity));
            if (flashValues.size() > 0) {
                // Wrap-around example: flash_on at index 2 moves to 3 (flash_torch), and
                // flash_torch at index 3 equals size - 1, so it moves back to 0 (flash_off).
                if (indexOfFlash == flashValues.size() - 1) {
                    nextIndex = 0;
                } else {
                    nextIndex = indexOfFlash + 1;
                }
            } else {
                nextIndex = indexOfFlash;
            }
            flashType = flashValues.get(nextIndex);
            // The new mode is logged, applied and shown only when convertFocusModeToValue returns
            // true for it. Otherwise the activity state keeps its old value.
            if (CameraMainActivity.getCameraProxy(this.activity).convertFocusModeToValue(flashType)) {
                MobclickAgent.onEvent(this.activity, "main_click_" + flashType);
                camera.setFlashMode(flashType);
                flashIdMap = CameraMainActivity.getSettingsMap(this.activity);
                // The icon is looked up in the settings map by mode string, so each of the four
                // modes needs an entry there.
                CameraMainActivity.getFlashButton(this.activity).setImageResource(flashIdMap.get(flashType).intValue());
                CameraMainActivity.setFlashMode(this.activity, flashType);
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
            // The saved value is read back from the activity, so when the new mode is rejected the
            // old state is stored again.
            preferences.edit().putString("preference_flash", CameraMainActivity.getFlashState(this.activity)).apply();
        }
    }
}
