package app.camera.control;

import android.content.Context;
import android.view.OrientationEventListener;

/** Follows the device's orientation while the camera is open and passes it to CameraManager.updateRotation. */
public class OrientationTracker extends OrientationEventListener {
    public final CameraManager manager;

    public OrientationTracker(CameraManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.manager.updateRotation(orientation);
    }
}
