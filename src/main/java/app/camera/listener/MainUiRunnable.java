package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class MainUiRunnable implements Runnable {
    public final CameraLaunchTask owner;

    public MainUiRunnable(CameraLaunchTask owner) {
        this.owner = owner;
    }

    /**
     * Re-enables touch on the mode switcher, and does nothing if the switcher is null.
     */
    @Override
    public void run() {
        if (CameraMainActivity.getModeSwitcher(owner.parent.outer.parent.parent.parent.outer.activity) == null) {
            return;
        }
        CameraMainActivity.getModeSwitcher(owner.parent.outer.parent.parent.parent.outer.activity).setTouchEnabled(true);
    }
}
