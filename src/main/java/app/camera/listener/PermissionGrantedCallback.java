/*
 * Answers every permission rationale request by asking for the permission again straight away,
 * without showing anything to the user. The constructor argument is ignored.
 */
package app.camera.listener;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.camera.function.main.ui.CameraMainActivity;

public class PermissionGrantedCallback implements PermissionUtils.OnRationaleListener {
    public PermissionGrantedCallback(CameraMainActivity cameraMainActivity) {
    }

    @Override
    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
