// Stand-in for the native pixel library of the photo-filters processors (see the class comment).
package com.filter.photofilters.imageprocessors;

/**
 * Stands in for the native pixel library of the photo-filters processors (its .so is not served):
 * the same passes over ARGB pixel arrays, in Java.
 */
public class NativeImageProcessor {
    /** The work is done in Java here, so the processor is always there. */
    public static boolean loaded = true;


    /** Adds brightness to each channel, clamped to 0..255. */
    public static int[] doBrightness(int[] pix, int brightness, int w, int h) {
        for (int i = 0; i < w * h; i++) {
            int p = pix[i];
            pix[i] = (p & 0xff000000) | clamp(((p >> 16) & 0xff) + brightness) << 16
                    | clamp(((p >> 8) & 0xff) + brightness) << 8 | clamp((p & 0xff) + brightness);
        }
        return pix;
    }

    /** Scales each channel's distance from mid-grey by contrast (1 leaves it). */
    public static int[] doContrast(int[] pix, float contrast, int w, int h) {
        for (int i = 0; i < w * h; i++) {
            int p = pix[i];
            pix[i] = (p & 0xff000000) | clamp((int) ((((p >> 16) & 0xff) - 128) * contrast + 128)) << 16
                    | clamp((int) ((((p >> 8) & 0xff) - 128) * contrast + 128)) << 8
                    | clamp((int) (((p & 0xff) - 128) * contrast + 128));
        }
        return pix;
    }

    /** Maps every channel through the one 256-entry table. */
    public static int[] applyRGBCurve(int[] pix, int[] lut, int w, int h) {
        return applyChannelCurves(pix, lut, lut, lut, w, h);
    }

    /** Maps red, green and blue through their own tables; a null table leaves its channel. */
    public static int[] applyChannelCurves(int[] pix, int[] r, int[] g, int[] b, int w, int h) {
        for (int i = 0; i < w * h; i++) {
            int p = pix[i];
            int red = (p >> 16) & 0xff, green = (p >> 8) & 0xff, blue = p & 0xff;
            pix[i] = (p & 0xff000000) | (r != null ? clamp(r[red]) : red) << 16
                    | (g != null ? clamp(g[green]) : green) << 8 | (b != null ? clamp(b[blue]) : blue);
        }
        return pix;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }
}
