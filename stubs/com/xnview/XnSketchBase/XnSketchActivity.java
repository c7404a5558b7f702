// Stand-in for the XnSketch native effect engine (not to be had): draws a pencil sketch of the
// source bitmap into that same bitmap, a colour dodge of the grey image by its blurred inverse.
// effect picks the stroke width (and, from 10 on, keeps the source colours), strength the blur,
// tint/tintColor colour the strokes, and a texture, when given, is multiplied in as paper.
package com.xnview.XnSketchBase;

import android.graphics.Bitmap;
import android.graphics.Color;

public class XnSketchActivity {

    public static void invokeEffect(Bitmap source, Bitmap texture, int effect, int strength, int mode, int contrast,
                                    int blend, int tint, int tintColor, int reserved1, int reserved2) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int[] grey = new int[px.length];
        int[] inv = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            grey[i] = (Color.red(c) * 77 + Color.green(c) * 151 + Color.blue(c) * 28) >> 8;
            inv[i] = 255 - grey[i];
        }
        int radius = 1 + effect % 5 + strength / 10;
        int[] blurred = boxBlur(boxBlur(inv, w, h, radius, true), w, h, radius, false);
        int[] paper = null;
        if (texture != null) {
            paper = new int[px.length];
            Bitmap.createScaledBitmap(texture, w, h, true).getPixels(paper, 0, w, 0, 0, w, h);
        }
        float gain = 1f + contrast / 100f;
        for (int i = 0; i < px.length; i++) {
            int v = blurred[i] >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blurred[i]));
            v = Math.max(0, Math.min(255, (int) (255 - (255 - v) * gain)));
            if (mode == 1) {
                v = (v + grey[i]) / 2;
            }
            if (paper != null) {
                v = v * Color.red(paper[i]) / 255;
            }
            int r = v, g = v, b = v;
            if (effect >= 10) {
                int c = px[i];
                r = Color.red(c) * v / 255;
                g = Color.green(c) * v / 255;
                b = Color.blue(c) * v / 255;
            }
            if (tint == 1) {
                r = r * (255 - Color.red(tintColor) / 2) / 255;
                g = g * (255 - Color.green(tintColor) / 2) / 255;
                b = b * (255 - Color.blue(tintColor) / 2) / 255;
            }
            if (blend > 0) {
                int c = px[i];
                r = (r * (100 - blend / 2) + Color.red(c) * (blend / 2)) / 100;
                g = (g * (100 - blend / 2) + Color.green(c) * (blend / 2)) / 100;
                b = (b * (100 - blend / 2) + Color.blue(c) * (blend / 2)) / 100;
            }
            px[i] = Color.argb(Color.alpha(px[i]), r, g, b);
        }
        source.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int sum = 0, count = 0;
            for (int k = 0; k < Math.min(r, len); k++) {
                sum += in[index(line, k, w, horizontal)];
                count++;
            }
            for (int k = 0; k < len; k++) {
                if (k + r < len) {
                    sum += in[index(line, k + r, w, horizontal)];
                    count++;
                }
                if (k - r - 1 >= 0) {
                    sum -= in[index(line, k - r - 1, w, horizontal)];
                    count--;
                }
                out[index(line, k, w, horizontal)] = sum / count;
            }
        }
        return out;
    }

    private static int index(int line, int k, int w, boolean horizontal) {
        return horizontal ? line * w + k : k * w + line;
    }
}
