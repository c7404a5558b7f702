/*
 * Mutable float x, y pair for touch positions and offsets.
 */
package app.mivavan;

public class Point2 {

    public float x;
    public float y;

    public Point2() {

    }
}
