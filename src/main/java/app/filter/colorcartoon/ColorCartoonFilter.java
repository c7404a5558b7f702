/*
 * Keeps the color cartoon effect's two integer settings and passes them, along with the native
 * addresses of the source and destination matrices, to a native routine.
 */
package app.filter.colorcartoon;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class ColorCartoonFilter extends Filter {

    /**
     * These starting values match the ones prepare restores, so change both places together.
     */
    public int thickness = 100;
    public int threshold = 100;

    public ColorCartoonFilter(EgFilterType type, Fragment fragment) {
        super(type, fragment);
    }

    @Override
    public void apply(Mat src, Mat dst) {
        Native.colorCartoonFilter(src.getNativeObjAddr(), dst.getNativeObjAddr(), thickness, threshold);
    }

    // Resets the parameters to their defaults
    @Override
    public void prepare() {
        thickness = 100;
        threshold = 100;
    }
}
