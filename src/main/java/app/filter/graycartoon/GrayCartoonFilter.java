/*
 * Keeps the gray cartoon effect's two integer settings and passes them, along with the native
 * addresses of the source and destination matrices, to a native routine.
 */
package app.filter.graycartoon;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class GrayCartoonFilter extends Filter {

    /**
     * These starting values match the ones prepare restores, so change both places together.
     */
    public int thickness = 5;
    public int threshold = 50;

    public GrayCartoonFilter(EgFilterType type, Fragment fragment) {
        super(type, fragment);
    }

    @Override
    public void apply(Mat src, Mat dst) {
        Native.grayCartoonFilter(src.getNativeObjAddr(), dst.getNativeObjAddr(), thickness, threshold);
    }

    // Resets the parameters to their defaults
    @Override
    public void prepare() {
        thickness = 5;
        threshold = 50;
    }
}
