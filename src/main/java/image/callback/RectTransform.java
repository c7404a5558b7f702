package image.callback;

/** Geometry helpers for the camera's overlay views. */
public class RectTransform {
    /** value kept within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
