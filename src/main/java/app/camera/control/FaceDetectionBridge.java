/*
 * Converts each Camera.Face into a FaceInfo of its id and rect, in the camera's order, records the
 * count on the manager, then hands the array to the listener.
 */
package app.camera.control;

import android.hardware.Camera;

import app.photo.save.CameraFocusController;

/** Passes the faces the camera detects on to the focus controller as FaceInfo. */
public class FaceDetectionBridge implements Camera.FaceDetectionListener {
    public final CameraManager manager;
    public final CameraFocusController.ParameterListener listener;

    public FaceDetectionBridge(CameraManager manager, CameraFocusController.ParameterListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        CameraManager.FaceInfo[] infos = new CameraManager.FaceInfo[faces.length];
        for (int i = 0; i < faces.length; i++) {
            infos[i] = new CameraManager.FaceInfo(faces[i].id, faces[i].rect);
        }
        // faceCount is set before the listener runs, so the listener already sees the new count;
        // an empty array sets it to 0.
        this.manager.faceCount = faces.length;
        this.listener.onFacesDetected(infos);
    }
}
