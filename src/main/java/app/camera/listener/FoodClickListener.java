/*
 * Uses one button both to reset and to open white balance. If the exposure button is selected, the
 * color temperature is reset and no event is logged. Otherwise an analytics event is logged and
 * the white-balance control opens.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class FoodClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public FoodClickListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void onClick(View view) {
        if (CameraMainActivity.getExposureButton(this.activity).isSelected()) {
            this.activity.resetColorTemperature();
            return;
        }
        MobclickAgent.onEvent(this.activity, "food_click_wb");
        this.activity.openWhiteBalance();
    }
}
