/*
 * Implements the take-photo button's touch listener and only keeps a reference to the main camera
 * activity; the class declares no methods of its own.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

public class TakePhotoClickListener implements TakePhotoButton.TouchListener {
   public final CameraMainActivity activity;
   
   public TakePhotoClickListener(CameraMainActivity activity) {
      this.activity = activity;
   }
}
