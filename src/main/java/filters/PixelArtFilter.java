/*
 * Filter that passes the native addresses of the source and destination Mats and two integer
 * parameters to Native.pixelArtFilter, with defaults set in the constructor.
 */
package filters;

import com.art.pencil.lib.FilterType;
import com.art.pencil.lib.Native;

import app.studio.art.filter.BaseFilter;

import org.opencv.core.Mat;

public class PixelArtFilter extends BaseFilter {

    public PixelArtFilter(FilterType filterType) {
        super(filterType);
        params.add(new FilterParam("Size"));
        params.add(new FilterParam("Colors"));
        // Index 0 is Size and 1 is Colors, in insertion order; resetDefaults must restore these
        // same values.
        params.get(0).value = 30;
        params.get(1).value = 50;
    }


    @Override
    public void applyFilter(Mat srcRgba, Mat dstRgba) {
        Native.pixelArtFilter(srcRgba.getNativeObjAddr(), dstRgba.getNativeObjAddr(), params.get(0).value, params.get(1).value);
    }

    @Override
    public void resetDefaults() {
        params.get(0).value = 30;
        params.get(1).value = 50;
    }
}
