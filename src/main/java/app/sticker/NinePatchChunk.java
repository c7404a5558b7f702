/*
 * Holds nine-patch division arrays, colors and padding, with helpers to fill an int array from a
 * buffer and to validate a division value.
 */
package app.sticker;

import android.graphics.Rect;

import java.nio.ByteBuffer;

import app.analytics.AnalyticsHelper;

public class NinePatchChunk {
    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public static void readInts(int[] dst, ByteBuffer buf) {
        int i = 0;
        for (int length = dst.length; i < length; i++) {
            dst[i] = buf.getInt();
        }
    }

    public static void checkDivision(int division) {
        // Zero or odd values throw, so 3 fails and 4 passes.
        if (division == 0 || (division & 1) != 0) {
            throw new RuntimeException(AnalyticsHelper.concat("invalid nine-patch: ", division));
        }
    }
}
