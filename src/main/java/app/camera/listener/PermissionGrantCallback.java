/*
 * Rationale listener for PermissionUtils that answers every rationale by asking for the request to
 * run again, so the permission prompt comes back without any explanation screen of its own.
 */
package app.camera.listener;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.camera.function.main.ui.CameraMainActivity;

public class PermissionGrantCallback implements PermissionUtils.OnRationaleListener {
    public PermissionGrantCallback(CameraMainActivity activity) {
    }

    @Override
    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldDoRequest) {
        shouldDoRequest.again(true);
    }
}
