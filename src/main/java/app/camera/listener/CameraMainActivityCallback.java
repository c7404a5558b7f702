/*
 * Implements the effect adapter's change listener and only keeps a reference to the main camera
 * activity; the class declares no methods of its own.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import app.effect.download.EffectAdapter;

public class CameraMainActivityCallback implements EffectAdapter.EffectChangeListener {
   public final CameraMainActivity activity;

   public CameraMainActivityCallback(CameraMainActivity activity) {
      this.activity = activity;
   }
}
