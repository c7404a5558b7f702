/*
 * Keeps the oil paint effect's radius and levels and passes them, along with the native addresses
 * of the source and destination matrices, to a native routine.
 */
package app.filter.oilpaint;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class OilPaintFilter extends Filter {

    /**
     * These starting values match the ones prepare restores, so change both places together.
     */
    public int radius = 100;
    public int levels = 100;

    public OilPaintFilter(EgFilterType type, Fragment fragment) {
        super(type, fragment);
    }

    @Override
    public void apply(Mat src, Mat dst) {
        Native.oilPaintFilter(src.getNativeObjAddr(), dst.getNativeObjAddr(), radius, levels);
    }

    // Resets the parameters to their defaults
    @Override
    public void prepare() {
        radius = 100;
        levels = 100;
    }
}
