/*
 * Base LUT filter. filter copies the LUT bitmap held by the OutsideRFilterAdapter subclass into a
 * LutImage and attaches a color mapper for the configured coordinate type. It then hands the input
 * bitmap and that LutImage to the source's applyLut. The builder defaults to a
 * PassthroughLutSource and RGB_TO_XYZ.
 */
package app.lut;

import android.graphics.Bitmap;

import com.base.common.easylut.CoordinateToColor;

public abstract class FilterItemController implements LutFilter {

    public static abstract class LutFilterBuilder<B> {

        public LutSource source = new PassthroughLutSource();
        public CoordinateToColor.Type colorType = CoordinateToColor.Type.RGB_TO_XYZ;

    }



    public final LutSource source;
    public final CoordinateToColor.Type colorType;

    public FilterItemController(LutSource source, CoordinateToColor.Type colorType) {
        this.source = source;
        this.colorType = colorType;
    }

    @Override
    public Bitmap filter(Bitmap bitmap) {
        // The cast ties this method to OutsideRFilterAdapter, and that object's bitmap must not
        // yet have been cleared by release.
        Bitmap originalBitmap = ((OutsideRFilterAdapter)this).bitmap;

        CoordinateToColor.Type type = this.colorType;
        int[] lgPixels = new int[originalBitmap.getWidth() * originalBitmap.getHeight()];
        originalBitmap.getPixels(lgPixels, 0, originalBitmap.getWidth(), 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

        LutImage lutImage = new LutImage(originalBitmap.getWidth(), originalBitmap.getHeight(), lgPixels);
        // LutImage.lookupColor reads colorMapper for every axis choice, so it is set before the
        // LutImage is handed on.
        lutImage.colorMapper = type.getCoordinateToColor(lutImage);

        return ((PassthroughLutSource)source).applyLut(bitmap, lutImage);
    }
}
