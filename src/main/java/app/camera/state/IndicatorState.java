package app.camera.state;

/**
 * State of the camera screen's mode indicator, shared by the indicator views and the camera code.
 * mode is the selected tab: 0 square, 1 photo, 2 video, 3 short video; the screen opens on photo.
 */
public class IndicatorState {
    public static int mode = 1;
    public static boolean scrolling;
    public static boolean dragging;
    public static boolean animating;
    public static long lastTimestamp;

    public static int getMode() {
        return mode;
    }
}
