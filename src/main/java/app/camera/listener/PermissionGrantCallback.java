package app.camera.listener;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraMainActivity;

import e.f.a.b.n;

public class PermissionGrantCallback implements PermissionUtils.b_2 {
    public PermissionGrantCallback(CameraMainActivity activity) {
    }

    /**
     * Always answers true, so the request goes ahead with no explanation step.
     */
    @Override
    public void a(PermissionUtils.b_2.a_2 shouldDoRequest) {
        ((n) shouldDoRequest).a(true);
    }
}
