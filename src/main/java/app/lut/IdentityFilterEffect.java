/*
 * LutFilter that returns the input bitmap unchanged and holds nothing to release.
 */
package app.lut;

import android.graphics.Bitmap;

public class IdentityFilterEffect implements LutFilter {
    @Override
    public Bitmap filter(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public void release() {

    }
}
