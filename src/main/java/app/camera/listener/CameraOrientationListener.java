/*
 * Forwards every orientation reading from the platform sensor listener to the activity's effect
 * manager.
 */
package app.camera.listener;

import android.content.Context;
import android.view.OrientationEventListener;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraOrientationListener extends OrientationEventListener {
    public final CameraMainActivity activity;

    public CameraOrientationListener(CameraMainActivity cameraMainActivity, Context context) {
        super(context);
        this.activity = cameraMainActivity;
    }

    @Override
    public void onOrientationChanged(int i) {
        // The value is passed on unchanged, so it is 0 to 359 degrees or ORIENTATION_UNKNOWN (-1)
        // when the device lies near flat.
        CameraMainActivity.getEffectManager(this.activity).setOrientation(i);
    }
}
