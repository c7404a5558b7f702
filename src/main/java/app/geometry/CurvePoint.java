/*
 * Mutable pair of float coordinates, used by CurvesFilter as a curve control point.
 */
package app.geometry;

public class CurvePoint {

    public float x, y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    } 

}
