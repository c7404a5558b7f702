package app.gallery;

/**
 * The type CameraCallbackAdapter holds the camera screen for. The adapter implements no method,
 * so the type declares none.
 */
public interface GalleryCallback {
}
