/*
 * Filter holding four integer settings: spatial radius, color radius, max levels and scale factor.
 * apply passes them in that order to Native.waterColorFilter, together with the native addresses
 * of the source and destination Mats.
 */
package app.filter.watercolor;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;
import com.pencil.art.filters.Native;

import org.opencv.core.Mat;

import app.filter2.Filter;

public class WaterColorFilter extends Filter {

    public int spatialRadius;
    public int colorRadius;
    public int maxLevels;
    public int scaleFactor;

    public WaterColorFilter(EgFilterType filterType,
                            Fragment fragment) {
        super(filterType,fragment);
        spatialRadius = 50;
        colorRadius = 80;
        maxLevels = 20;
        scaleFactor = 80;
    }

    @Override
    public void apply(Mat srcMat, Mat dstMat) {
        Native.waterColorFilter(srcMat.getNativeObjAddr(), dstMat.getNativeObjAddr(), spatialRadius,
                colorRadius, maxLevels, scaleFactor);
    }

    /**
     * Resets all four settings to the constructor defaults of 50, 80, 20 and 80, discarding slider
     * changes.
     */
    @Override
    public void prepare() {
        spatialRadius = 50;
        colorRadius = 80;
        maxLevels = 20;
        scaleFactor = 80;
    }
}
