/*
 * Filter that passes the native addresses of the source and destination Mats and two integer
 * parameters to Native.colorCartoonFilter, with defaults set in the constructor.
 */
package filters;

import com.art.pencil.lib.FilterType;
import com.art.pencil.lib.Native;

import app.studio.art.filter.BaseFilter;

import org.opencv.core.Mat;

public class ColorCartoonFilter extends BaseFilter {
    public ColorCartoonFilter(final FilterType filterType) {
        super(filterType);
        params.add(new FilterParam("Thickness"));
        params.add(new FilterParam("Threshold"));
        // Index 0 is Thickness and 1 is Threshold, in insertion order; resetDefaults must restore
        // these same values.
        params.get(0).value = 40;
        params.get(1).value = 50;
    }

    @Override
    public void applyFilter(Mat srcRgba, Mat dstRgba) {
        Native.colorCartoonFilter(srcRgba.getNativeObjAddr(), dstRgba.getNativeObjAddr(), params.get(0).value, params.get(1).value);
    }

    @Override
    public void resetDefaults() {
        params.get(0).value = 40;
        params.get(1).value = 50;
    }
}
