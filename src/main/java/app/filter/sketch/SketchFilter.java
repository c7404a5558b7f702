/*
 * Filter holding a blend value and a contrast that apply passes to the native routine it calls,
 * together with the native addresses of the two Mats.
 */
package app.filter.sketch;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class SketchFilter extends Filter {
    public int blend;
    public int contrast;

    public SketchFilter(EgFilterType filterType, Fragment fragment) {
        super(filterType, fragment);
        blend = 100;
        contrast = 0;
    }

    @Override
    public void apply(Mat srcMat, Mat dstMat) {
        Native.pencilSketch2Filter(srcMat.getNativeObjAddr(), dstMat.getNativeObjAddr(),
                blend, contrast);
    }

    /**
     * Resets to blend 100 and contrast 0, the same values the constructor sets.
     */
    @Override
    public void prepare() {
        blend = 100;
        contrast = 0;
    }


}
