package com.camera.function.main.hdr;

/** Exception indicating a failure during HDR processing. */
public class HDRProcessorException extends Exception {
    /** The specified number of images is not supported. */
    public static final int INVALID_N_IMAGES = 0;
    /** The input images were not of equal sizes. */
    public static final int UNEQUAL_SIZES = 1;

    /**
     * Holds INVALID_N_IMAGES or UNEQUAL_SIZES; the constructor accepts any int.
     */
    public final int code;

    public HDRProcessorException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
