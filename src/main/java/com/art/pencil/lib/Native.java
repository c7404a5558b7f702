package com.art.pencil.lib;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * The host family's art filters (filters/*). Each takes the native addresses of an RGBA source
 * and destination mat of the same size and the two values of its FilterParams. The pencil
 * sketch is drawn over the paper texture set by setSketchTexture, scaled by setScaleFactor.
 */
public class Native {
    public static Mat sketchTexture;
    public static double scaleFactor = 1.0;

    public static void setSketchTexture(long address) {
        sketchTexture = com.pencil.art.filters.Native.mat(address).clone();
    }

    public static void setScaleFactor(double factor) {
        scaleFactor = factor;
    }

    public static void colorCartoonFilter(long src, long dst, int thickness, int threshold) {
        com.pencil.art.filters.Native.colorCartoonFilter(src, dst, thickness * 2, threshold * 2);
    }

    public static void grayCartoonFilter(long src, long dst, int thickness, int threshold) {
        com.pencil.art.filters.Native.grayCartoonFilter(src, dst, thickness * 2, threshold * 2);
    }

    public static void oilPaintFilter(long src, long dst, int radius, int levels) {
        com.pencil.art.filters.Native.oilPaintFilter(src, dst, radius, levels);
    }

    /** The sketch, with blend percent of the paper texture multiplied in. */
    public static void pencilSketchFilter(long src, long dst, int blend, int scale) {
        Mat sketch = com.pencil.art.filters.Native.sketch(com.pencil.art.filters.Native.rgb(com.pencil.art.filters.Native.mat(src)), scale, 100);
        paper(sketch, blend);
        com.pencil.art.filters.Native.toRgba(sketch, com.pencil.art.filters.Native.mat(dst));
    }

    /** The sketch multiplied by the source colours, blend percent of them. */
    public static void colorSketchFilter(long src, long dst, int blend, int scale) {
        Mat rgb = com.pencil.art.filters.Native.rgb(com.pencil.art.filters.Native.mat(src));
        Mat sketch = com.pencil.art.filters.Native.sketch(rgb, scale, 100);
        Mat sketch3 = new Mat();
        Imgproc.cvtColor(sketch, sketch3, Imgproc.COLOR_GRAY2RGB);
        Mat coloured = new Mat();
        Core.multiply(sketch3, rgb, coloured, 1 / 255.0);
        Mat out = new Mat();
        Core.addWeighted(coloured, blend / 100.0, sketch3, 1 - blend / 100.0, 0, out);
        com.pencil.art.filters.Native.toRgba(out, com.pencil.art.filters.Native.mat(dst));
    }

    /** Blocks of size pixels, each channel cut to colors steps. */
    public static void pixelArtFilter(long src, long dst, int size, int colors) {
        Mat rgb = com.pencil.art.filters.Native.rgb(com.pencil.art.filters.Native.mat(src));
        int block = Math.max(2, size / 4);
        Mat small = new Mat();
        Imgproc.resize(rgb, small, new Size(Math.max(1, rgb.cols() / block), Math.max(1, rgb.rows() / block)), 0, 0, Imgproc.INTER_AREA);
        Core.LUT(small, com.pencil.art.filters.Native.steps(Math.max(2, colors / 8)), small);
        Mat out = new Mat();
        Imgproc.resize(small, out, rgb.size(), 0, 0, Imgproc.INTER_NEAREST);
        com.pencil.art.filters.Native.toRgba(out, com.pencil.art.filters.Native.mat(dst));
    }

    private static void paper(Mat sketch, int blend) {
        if (sketchTexture == null || sketchTexture.empty()) {
            return;
        }
        Mat texture = new Mat();
        double factor = Math.max(scaleFactor, 1.0);
        Imgproc.resize(sketchTexture, texture, new Size(sketch.cols() * factor, sketch.rows() * factor));
        texture = texture.submat(0, sketch.rows(), 0, sketch.cols());
        Mat multiplied = new Mat();
        Core.multiply(sketch, texture, multiplied, 1 / 255.0);
        Core.addWeighted(multiplied, blend / 100.0, sketch, 1 - blend / 100.0, 0, sketch);
    }
}
