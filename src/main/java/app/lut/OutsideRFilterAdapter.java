/*
 * LutFilter that keeps the LUT bitmap it filters with. Its builder collects that bitmap along with
 * the inherited source and color type, and passes null as the last constructor argument. release
 * recycles the bitmap once.
 */
package app.lut;

import android.graphics.Bitmap;

import com.base.common.easylut.CoordinateToColor;

public class OutsideRFilterAdapter extends FilterItemController {

    public static class FilterEffectBuilder extends LutFilterBuilder<FilterEffectBuilder> {

        public Bitmap bitmap;

        public FilterEffectBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public LutFilter build() {
            return new OutsideRFilterAdapter(bitmap, source, colorType, null);
        }
    }

    public Bitmap bitmap;

    public OutsideRFilterAdapter(Bitmap bitmap, LutSource source, CoordinateToColor.Type colorType, LifeFilterAdapter lifeFilterAdapter) {
        super(source, colorType);
        this.bitmap = bitmap;
    }

    @Override
    public void release() {
        try {
            // The null and isRecycled checks, together with clearing the field, make a repeated
            // release do nothing; filter must not run after release.
            if(bitmap != null && bitmap.isRecycled()==false) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch(Exception e) {

        }
    }

}
