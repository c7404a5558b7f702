package com.pencil.art.filters;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.HashMap;

/**
 * The art filters of the shop family. Each takes the native addresses of an RGBA source mat and
 * an RGBA destination mat of the same size, and the values of its settings sliders.
 */
public class Native {

    /** One Java handle per native address, kept for good so that none frees the caller's mat. */
    private static final HashMap<Long, Mat> handles = new HashMap<>();

    public static synchronized Mat mat(long address) {
        Mat mat = handles.get(address);
        if (mat == null) {
            mat = new Mat(address);
            handles.put(address, mat);
        }
        return mat;
    }

    /** Flat colours (repeated bilateral smoothing) under dark edges (adaptive threshold). */
    public static void colorCartoonFilter(long src, long dst, int thickness, int threshold) {
        Mat rgb = rgb(mat(src));
        Mat flat = smooth(rgb, 4);
        Mat edges = edges(rgb, thickness, threshold);
        Mat out = new Mat();
        flat.copyTo(out, edges);
        toRgba(out, mat(dst));
    }

    /** The grey image, flattened, under the same dark edges. */
    public static void grayCartoonFilter(long src, long dst, int thickness, int threshold) {
        Mat rgb = rgb(mat(src));
        Mat grey = new Mat();
        Imgproc.cvtColor(smooth(rgb, 2), grey, Imgproc.COLOR_RGB2GRAY);
        Mat edges = edges(rgb, thickness, threshold);
        Mat out = new Mat(grey.size(), grey.type(), new org.opencv.core.Scalar(0));
        grey.copyTo(out, edges);
        toRgba(out, mat(dst));
    }

    /** A dodge of the grey image by its blurred inverse; contrast darkens the strokes. */
    public static void pencilSketch2Filter(long src, long dst, int blurRadius, int contrast) {
        toRgba(sketch(rgb(mat(src)), blurRadius, contrast), mat(dst));
    }

    /** A median over radius, then each channel cut down to levels steps. */
    public static void oilPaintFilter(long src, long dst, int radius, int levels) {
        Mat rgb = rgb(mat(src));
        Mat blurred = new Mat();
        Imgproc.medianBlur(rgb, blurred, 2 * Math.max(1, radius / 10) + 1);
        Core.LUT(blurred, steps(Math.max(2, levels / 4)), blurred);
        toRgba(blurred, mat(dst));
    }

    /** Mean-shift colour regions on the image scaled by scaleFactor percent, scaled back. */
    public static void waterColorFilter(long src, long dst, int spatialRadius, int colorRadius, int maxLevels, int scaleFactor) {
        Mat rgb = rgb(mat(src));
        double scale = Math.max(10, Math.min(100, scaleFactor)) / 100.0;
        Mat small = new Mat();
        Imgproc.resize(rgb, small, new Size(Math.max(1, rgb.cols() * scale), Math.max(1, rgb.rows() * scale)));
        Mat shifted = new Mat();
        Imgproc.pyrMeanShiftFiltering(small, shifted, Math.max(1, spatialRadius / 5), Math.max(1, colorRadius / 2), Math.min(3, maxLevels / 10));
        Mat out = new Mat();
        Imgproc.resize(shifted, out, rgb.size());
        Imgproc.GaussianBlur(out, out, new Size(3, 3), 0);
        toRgba(out, mat(dst));
    }

    public static Mat rgb(Mat rgba) {
        Mat rgb = new Mat();
        Imgproc.cvtColor(rgba, rgb, Imgproc.COLOR_RGBA2RGB);
        return rgb;
    }

    /** Writes an RGB or grey mat into dst as RGBA. */
    public static void toRgba(Mat in, Mat dst) {
        Imgproc.cvtColor(in, dst, in.channels() == 1 ? Imgproc.COLOR_GRAY2RGBA : Imgproc.COLOR_RGB2RGBA);
    }

    public static Mat smooth(Mat rgb, int passes) {
        Mat a = rgb.clone();
        Mat b = new Mat();
        for (int i = 0; i < passes; i++) {
            Imgproc.bilateralFilter(a, b, 9, 30, 7);
            b.copyTo(a);
        }
        return a;
    }

    /** A mask that is 255 away from edges: the thicker the line, the wider the block. */
    public static Mat edges(Mat rgb, int thickness, int threshold) {
        Mat grey = new Mat();
        Imgproc.cvtColor(rgb, grey, Imgproc.COLOR_RGB2GRAY);
        Imgproc.medianBlur(grey, grey, 7);
        Mat mask = new Mat();
        Imgproc.adaptiveThreshold(grey, mask, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY,
                2 * Math.max(1, thickness / 20) + 3, Math.max(1, threshold / 20));
        return mask;
    }

    /** The grey pencil sketch of an RGB mat. */
    public static Mat sketch(Mat rgb, int blurRadius, int contrast) {
        Mat grey = new Mat();
        Imgproc.cvtColor(rgb, grey, Imgproc.COLOR_RGB2GRAY);
        Mat inverse = new Mat();
        Core.bitwise_not(grey, inverse);
        int k = 2 * Math.max(1, blurRadius / 4) + 1;
        Imgproc.GaussianBlur(inverse, inverse, new Size(k, k), 0);
        Mat back = new Mat();
        Core.bitwise_not(inverse, back);
        Mat out = new Mat();
        Core.divide(grey, back, out, 256.0);
        // contrast 0..200: 100 leaves the strokes, more darkens them around white.
        double gain = 1 + Math.max(0, contrast - 100) / 50.0;
        out.convertTo(out, CvType.CV_8U, gain, 255 * (1 - gain));
        return out;
    }

    /** A table that cuts 0..255 down to levels evenly spaced values. */
    public static Mat steps(int levels) {
        Mat lut = new Mat(1, 256, CvType.CV_8U);
        byte[] table = new byte[256];
        for (int i = 0; i < 256; i++) {
            int step = i * levels / 256;
            table[i] = (byte) Math.min(255, step * 255 / Math.max(1, levels - 1));
        }
        lut.put(0, 0, table);
        return lut;
    }
}
