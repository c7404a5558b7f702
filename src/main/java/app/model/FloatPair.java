/*
 * Mutable pair of float offsets, X and Y, with no behavior.
 */
package app.model;

/**
 * 浮点坐标对象
 */
public class FloatPair {
    public float offsetX;
    public float offsetY;
}
