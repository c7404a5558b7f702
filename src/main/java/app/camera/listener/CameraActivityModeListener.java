/*
 * Implements the focus controller's state callback and only keeps a reference to the main camera
 * activity; the class declares no methods of its own.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import app.photo.save.CameraFocusController;

public class CameraActivityModeListener implements CameraFocusController.StateCallback {
   public final CameraMainActivity activity;

   public CameraActivityModeListener(CameraMainActivity activity) {
      this.activity = activity;
   }
}
