/*
 * Handles taps on the collage button. It logs an analytics event named for the current collage
 * mode, moves the mode one step along its cycle and swaps the light button's icon to match. It
 * then resets the record listener and pushes that listener's collage type to its indicator view.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class CollageClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public CollageClickListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void onClick(View view) {
        // Cycles the collage shutter mode: 2s -> manual -> 125ms -> 500ms -> 2s
        if (CameraMainActivity.getCollageMode(this.activity) == 2) {
            MobclickAgent.onEvent(this.activity, "collage_click_2s");
            // setOrientationMode writes the mode that getCollageMode reads.
            CameraMainActivity.setOrientationMode(this.activity, 3);
            CameraMainActivity.getLightButton(this.activity).setImageResource(2131231081);
        } else if (CameraMainActivity.getCollageMode(this.activity) == 3) {
            MobclickAgent.onEvent(this.activity, "collage_click_manual");
            CameraMainActivity.setOrientationMode(this.activity, 0);
            CameraMainActivity.getLightButton(this.activity).setImageResource(2131231083);
        } else if (CameraMainActivity.getCollageMode(this.activity) == 0) {
            MobclickAgent.onEvent(this.activity, "collage_click_125ms");
            CameraMainActivity.setOrientationMode(this.activity, 1);
            CameraMainActivity.getLightButton(this.activity).setImageResource(2131231080);
        } else if (CameraMainActivity.getCollageMode(this.activity) == 1) {
            MobclickAgent.onEvent(this.activity, "collage_click_500ms");
            CameraMainActivity.setOrientationMode(this.activity, 2);
            CameraMainActivity.getLightButton(this.activity).setImageResource(2131231082);
        }
        // This part runs for any mode, including a value outside 0 to 3. Such a value changes no
        // mode or icon but still resets the builder and refreshes the indicator.
        CollageBuilder listener = CameraMainActivity.getRecordListener(this.activity);
        listener.reset();
        // The indicator is set after the reset, so it shows the collage type as it stands after
        // the reset.
        listener.indicatorView.setCollageFlag(listener.collageType);
    }
}
