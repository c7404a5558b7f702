/*
 * Runs the colour sketch effect in native code, passing both Mats by their native addresses
 * together with the blend and scale values.
 */
package app.filter.art.core.colorsketch;

import android.app.Fragment;

import com.art.pencil.lib.Native;
import com.pencil.art.filters.EgFilterType;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class ColorSketchFilter extends Filter {

    public int blend = 70;
    public int scale = 40;

    public ColorSketchFilter(EgFilterType type, Fragment fragment) {
        super(type, fragment);
    }

    @Override
    public void apply(Mat src, Mat dst) {
        // Reads the fields at call time, so any change to blend or scale takes effect on the next
        // apply.
        Native.colorSketchFilter(src.getNativeObjAddr(), dst.getNativeObjAddr(), blend, scale);
    }

    // Resets the parameters to their defaults
    @Override
    public void prepare() {
        blend = 70;
        scale = 40;
    }
}
