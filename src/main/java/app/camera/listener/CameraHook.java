package app.camera.listener;

/**
 * This is a marker interface with no members, so implementing it adds no behaviour.
 */
public interface CameraHook {
}
