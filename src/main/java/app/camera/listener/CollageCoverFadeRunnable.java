/*
 * Delayed step posted by CollageModeRunnable, which reaches the activity through its owner
 * handler: it refreshes the effect manager, resets the shutter, then fades the camera overlay to
 * transparent over 100 ms.
 */
package app.camera.listener;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

public class CollageCoverFadeRunnable implements Runnable {

    public final CollageModeRunnable parent;

    public CollageCoverFadeRunnable(CollageModeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CameraMainActivity.getEffectManager(parent.owner.activity).refresh();
        CameraMainActivity.resetShutter(parent.owner.activity);
        parent.owner.activity.findViewById(R.id.camera_overlay_layout).animate().alpha(0.0f).setDuration(100).start();
    }
}
