package com.camera.function.main.hdr;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Merges a burst of differently exposed frames of one scene into one picture: each pixel is the
 * well-exposed frames' values brought to the base (middle) frame's exposure, then tone-mapped back
 * into range.
 */
public class HDRProcessor {

    public enum TonemappingAlgorithm {
        TONEMAPALGORITHM_REINHARD
    }

    /**
     * Merges bitmaps (darkest first when assumeSorted, else sorted by sortCallback) into
     * outputBitmap, or into the base frame when that is null; with releaseBitmaps the other frames
     * are recycled and the list keeps only the result. hdrAlpha is the tone map's key (0.5 keeps a
     * mid-grey scene as it is).
     */
    public void processHDR(List<Bitmap> bitmaps, boolean releaseBitmaps, Bitmap outputBitmap, boolean assumeSorted,
                           Comparator<Bitmap> sortCallback, float hdrAlpha, TonemappingAlgorithm algorithm) throws HDRProcessorException {
        int n = bitmaps.size();
        if (n < 1) {
            throw new HDRProcessorException(HDRProcessorException.INVALID_N_IMAGES);
        }
        int width = bitmaps.get(0).getWidth();
        int height = bitmaps.get(0).getHeight();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                throw new HDRProcessorException(HDRProcessorException.UNEQUAL_SIZES);
            }
        }
        if (!assumeSorted && sortCallback != null) {
            Collections.sort(bitmaps, sortCallback);
        }
        int base = (n - 1) / 2;
        int[][] pixels = new int[n][width * height];
        for (int i = 0; i < n; i++) {
            bitmaps.get(i).getPixels(pixels[i], 0, width, 0, 0, width, height);
        }
        // Each frame's exposure relative to the base frame, from their mean brightness.
        float[] exposure = new float[n];
        float baseMean = meanLuminance(pixels[base]);
        for (int i = 0; i < n; i++) {
            exposure[i] = baseMean > 0 && meanLuminance(pixels[i]) > 0 ? meanLuminance(pixels[i]) / baseMean : 1.0f;
        }
        float[] radiance = new float[width * height * 3];
        double logSum = 0;
        for (int p = 0; p < width * height; p++) {
            for (int c = 0; c < 3; c++) {
                float sum = 0;
                float weights = 0;
                for (int i = 0; i < n; i++) {
                    float z = channel(pixels[i][p], c);
                    // Hat weight: mid-tones count most, clipped shadows and highlights least.
                    float w = 1.0f - (2 * z - 1) * (2 * z - 1) + 1e-4f;
                    sum += w * z / exposure[i];
                    weights += w;
                }
                radiance[p * 3 + c] = sum / weights;
            }
            logSum += Math.log(1e-4 + luminance(radiance[p * 3], radiance[p * 3 + 1], radiance[p * 3 + 2]));
        }
        // Reinhard's global operator: the scene's log-average maps to the key, L / (1 + L) compresses.
        float average = (float) Math.exp(logSum / (width * height));
        int[] result = new int[width * height];
        for (int p = 0; p < width * height; p++) {
            float r = radiance[p * 3];
            float g = radiance[p * 3 + 1];
            float b = radiance[p * 3 + 2];
            float l = luminance(r, g, b);
            float scale = 0;
            if (l > 0) {
                float scaled = hdrAlpha * l / average;
                scale = scaled / (1 + scaled) / l;
            }
            result[p] = Color.rgb(clamp(r * scale), clamp(g * scale), clamp(b * scale));
        }
        Bitmap output = outputBitmap != null ? outputBitmap : bitmaps.get(base);
        if (!output.isMutable()) {
            if (outputBitmap != null && !releaseBitmaps) {
                throw new IllegalArgumentException("outputBitmap must be mutable");
            }
            output = output.copy(Bitmap.Config.ARGB_8888, true);
            if (!releaseBitmaps) {
                bitmaps.set(base, output);
            }
        }
        output.setPixels(result, 0, width, 0, 0, width, height);
        if (releaseBitmaps) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != output) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
            bitmaps.add(output);
        }
    }

    private static float channel(int color, int c) {
        return (color >> (16 - 8 * c) & 0xff) / 255.0f;
    }

    private static float luminance(float r, float g, float b) {
        return 0.2126f * r + 0.7152f * g + 0.0722f * b;
    }

    private static float meanLuminance(int[] pixels) {
        double sum = 0;
        for (int color : pixels) {
            sum += luminance(channel(color, 0), channel(color, 1), channel(color, 2));
        }
        return (float) (sum / pixels.length);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255)));
    }
}
