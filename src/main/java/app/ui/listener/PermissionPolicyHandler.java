/*
 * Rationale step for blankj's PermissionUtils that shows no explanation and tells the pending
 * request to go ahead again; the constructor keeps nothing.
 */
package app.ui.listener;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import camera.editor.artist.cam.MainActivity;

public class PermissionPolicyHandler implements PermissionUtils.OnRationaleListener {
    public PermissionPolicyHandler(MainActivity activity) {
    }

    @Override
    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
