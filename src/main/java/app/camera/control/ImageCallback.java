package app.camera.control;

/**
 * Told when a picture has been written; error is null on success. The save callbacks of the
 * camera's picture path implement it under the two names their callers use.
 */
public interface ImageCallback {
    default void onComplete(Exception error) {
    }

    default void onPictureSaved(Exception error) {
    }
}
