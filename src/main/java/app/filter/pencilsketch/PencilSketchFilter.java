/*
 * Keeps the pencil sketch effect's blur radius and contrast and passes them, along with the native
 * addresses of the source and destination matrices, to the native pencilSketch2Filter routine.
 */
package app.filter.pencilsketch;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class PencilSketchFilter extends Filter {

    /**
     * These starting values match the ones prepare restores, so change both places together.
     */
    public int blurRadius = 100;
    public int contrast = 100;

    public PencilSketchFilter(EgFilterType type, Fragment fragment) {
        super(type, fragment);
    }

    @Override
    public void apply(Mat src, Mat dst) {
        Native.pencilSketch2Filter(src.getNativeObjAddr(), dst.getNativeObjAddr(), blurRadius, contrast);
    }

    // Resets the parameters to their defaults
    @Override
    public void prepare() {
        this.blurRadius = 100;
        this.contrast = 100;
    }
}
