/*
 * Sets the avatar, camera holder and third icon views to fixed drawables, giving only the avatar a
 * background. It also returns the zoom to 0 when a camera wrapper is present.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;

public class PresetIconClickListener implements View.OnClickListener {

    public final CameraMainActivity activity;

    public PresetIconClickListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        CameraMainActivity.getAvatarView(activity).setImageResource(2131231430);
        CameraMainActivity.getAvatarView(activity).setBackgroundResource(2131231114);
        CameraMainActivity.getCameraHolderView(activity).setImageResource(2131231431);
        // A resource id of 0 removes the view's background.
        CameraMainActivity.getCameraHolderView(activity).setBackgroundResource(0);
        CameraMainActivity.getThirdIconView(activity).setImageResource(2131231433);
        CameraMainActivity.getThirdIconView(activity).setBackgroundResource(0);

        CameraManager cameraManager = CameraMainActivity.getCameraProxy(activity).cameraWrapper;
        // The zoom reset is skipped while cameraWrapper is null; the icons change either way.
        if (cameraManager != null) {
            cameraManager.setZoom(0);
        }
    }
}
