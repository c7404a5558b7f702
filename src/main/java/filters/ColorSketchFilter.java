/*
 * Filter that passes the native addresses of the source and destination Mats and two integer
 * parameters to Native.colorSketchFilter, with defaults set in the constructor.
 */
package filters;

import com.art.pencil.lib.FilterType;
import com.art.pencil.lib.Native;

import app.studio.art.filter.BaseFilter;

import org.opencv.core.Mat;

public class ColorSketchFilter extends BaseFilter {
    public ColorSketchFilter(final FilterType filterType) {
        super(filterType);
        params.add(new FilterParam("Blend"));
        params.add(new FilterParam("Scale"));
        // Index 0 is Blend and 1 is Scale, in insertion order; resetDefaults must restore these
        // same values.
        params.get(0).value = 70;
        params.get(1).value = 40;

    }

    @Override
    public void applyFilter(Mat srcRgba, Mat dstRgba) {
        Native.colorSketchFilter(srcRgba.getNativeObjAddr(), dstRgba.getNativeObjAddr(), params.get(0).value, params.get(1).value);
    }

    @Override
    public void resetDefaults() {
        params.get(0).value = 70;
        params.get(1).value = 40;
    }
}
