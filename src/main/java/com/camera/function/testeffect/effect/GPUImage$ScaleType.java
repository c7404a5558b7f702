/*
 * Two ways an image can be fitted: center-inside or center-crop.
 */
package com.camera.function.testeffect.effect;

public enum GPUImage$ScaleType {

    CENTER_INSIDE, CENTER_CROP;

    private GPUImage$ScaleType() {}
}
