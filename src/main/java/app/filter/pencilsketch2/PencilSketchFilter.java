/*
 * Filter holding a blur radius and a contrast that apply passes to a native pencil-sketch routine,
 * together with the native addresses of the source and destination Mats.
 */
package app.filter.pencilsketch2;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class PencilSketchFilter extends Filter {

    public int blurRadius;
    public int contrast;

    public PencilSketchFilter(EgFilterType filterType, Fragment fragment) {
        super(filterType, fragment);
        blurRadius = 10;
        contrast = 100;
    }

    @Override
    public void apply(Mat srcMat, Mat dstMat) {
        Native.pencilSketch2Filter(srcMat.getNativeObjAddr(), dstMat.getNativeObjAddr(),
                blurRadius, contrast);
    }

    /**
     * Restores the constructor defaults of 10 and 100, which discards any earlier slider changes.
     */
    @Override
    public void prepare() {
        blurRadius = 10;
        contrast = 100;
    }
}
