/*
 * Base type for image filters. Each filter pairs a type key with a settings fragment, renders src
 * into cache through apply, and is reset through prepare.
 */
package app.filter2;

import android.app.Fragment;

import com.pencil.art.filters.EgFilterType;

import org.opencv.core.Mat;

public abstract class Filter {
    public EgFilterType type;
    public Fragment fragment;

    public abstract void apply(Mat src, Mat cache);

    public abstract void prepare();

    public Filter(EgFilterType filterType, Fragment settingFragment) {
        this.type = filterType;
        this.fragment = settingFragment;
    }
}
