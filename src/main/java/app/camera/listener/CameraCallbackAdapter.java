/*
 * Implements the gallery callback interface and only keeps the camera activity it was built with;
 * it declares no methods.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import app.gallery.GalleryCallback;

public class CameraCallbackAdapter implements GalleryCallback {
	public final CameraMainActivity activity;

	public CameraCallbackAdapter(CameraMainActivity activity) {
		this.activity = activity;
	}
}
