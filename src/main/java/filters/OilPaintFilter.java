/*
 * Filter that passes the native addresses of the source and destination Mats and two integer
 * parameters to Native.oilPaintFilter, with defaults set in the constructor.
 */
package filters;

import com.art.pencil.lib.FilterType;
import com.art.pencil.lib.Native;

import app.studio.art.filter.BaseFilter;

import org.opencv.core.Mat;

public class OilPaintFilter extends BaseFilter {
    public OilPaintFilter(final FilterType filterType) {
        super(filterType);
        params.add(new FilterParam("Radius"));
        params.add(new FilterParam("Levels"));
        // Index 0 is Radius and 1 is Levels, in insertion order; resetDefaults must restore these
        // same values.
        params.get(0).value = 40;
        params.get(1).value = 40;
    }

    @Override
    public void applyFilter(Mat srcRgba, Mat dstRgba) {
        Native.oilPaintFilter(srcRgba.getNativeObjAddr(), dstRgba.getNativeObjAddr(), params.get(0).value, params.get(1).value);
    }

    @Override
    public void resetDefaults() {
        params.get(0).value = 40;
        params.get(1).value = 40;
    }
}
