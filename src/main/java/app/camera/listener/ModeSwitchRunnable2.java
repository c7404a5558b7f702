/*
 * Sets the camera menu mode from the activity's brightness level. Level 0 gives mode 0, levels 2
 * and 3 give the same mode number, and any other level, such as 1, leaves the mode unchanged.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class ModeSwitchRunnable2 implements Runnable {

    public final ActivityRef owner;

    public ModeSwitchRunnable2(ActivityRef owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int level = CameraMainActivity.getBrightnessLevel(owner.activity);
        if (level != 0) {
            switch (level) {
                case 2:
                    CameraMainActivity.getCameraMenu(owner.activity).setMode(2);
                    return;
                case 3:
                    CameraMainActivity.getCameraMenu(owner.activity).setMode(3);
                    return;
                default:
                    return;
            }
        }
        // Reached only when the level is 0, because every branch of the switch returns.
        CameraMainActivity.getCameraMenu(this.owner.activity).setMode(0);
    }
}
