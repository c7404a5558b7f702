package image.callback;

import android.graphics.RectF;

/** Geometry helpers for the camera's overlay views. */
public class RectTransform {
    /** value kept within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Moves the rect, keeping its size, so its centre turns by degrees about (px, py). */
    public static void rotate(RectF rect, float px, float py, float degrees) {
        double a = Math.toRadians(degrees);
        float dx = rect.centerX() - px;
        float dy = rect.centerY() - py;
        float x = (float) (px + dx * Math.cos(a) - dy * Math.sin(a));
        float y = (float) (py + dx * Math.sin(a) + dy * Math.cos(a));
        rect.offset(x - rect.centerX(), y - rect.centerY());
    }

    /** Scales the rect about its centre. */
    public static void scale(RectF rect, float scale) {
        float halfWidth = rect.width() * scale / 2;
        float halfHeight = rect.height() * scale / 2;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }
}
