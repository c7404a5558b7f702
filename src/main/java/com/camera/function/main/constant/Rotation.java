/*
 * Gives the four right-angle preview rotations their degree values, read through the degrees field
 * or asInt.
 */
package com.camera.function.main.constant;

/** A preview frame's rotation, in degrees. */
public enum Rotation {
    NORMAL(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    public final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }

    public int asInt() {
        return this.degrees;
    }
}
