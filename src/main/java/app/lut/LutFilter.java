/*
 * Filter contract: filter turns a bitmap into a result, and release frees whatever the filter
 * holds.
 */
package app.lut;

import android.graphics.Bitmap;

public interface LutFilter {
    Bitmap filter(Bitmap bitmap);
    void release();
}
