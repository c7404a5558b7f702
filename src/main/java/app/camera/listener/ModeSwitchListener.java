/*
 * On each click, three activity views fetched through static accessors get their images and
 * backgrounds restored; a background resource of 0 clears the drawable. The zoom is then set to
 * the fixed level 15, but only when the activity's camera proxy currently holds a camera wrapper.
 */
package app.camera.listener;

import android.view.View;

import app.camera.control.CameraManager;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

/** Click listener that restores the button images and resets the camera zoom. */
public class ModeSwitchListener implements View.OnClickListener {
    public final CameraMainActivity activity;
    public ModeSwitchListener(CameraMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // reset the visual state of the buttons
        CameraMainActivity.getAvatarView(activity).setImageResource(R.drawable.right);
        CameraMainActivity.getAvatarView(activity).setBackgroundResource(0);
        CameraMainActivity.getCameraHolderView(activity).setImageResource(R.drawable.resetbuttonforeffect);
        CameraMainActivity.getCameraHolderView(activity).setBackgroundResource(R.drawable.layout_button_round_shape);
        CameraMainActivity.getThirdIconView(activity).setImageResource(R.drawable.surface_delete_without_background);
        CameraMainActivity.getThirdIconView(activity).setBackgroundResource(0);
        CameraManager camera = CameraMainActivity.getCameraProxy(activity).cameraWrapper;
        // reset the zoom level
        if (null != camera) {
            camera.setZoom(15);
        }
    }
}
