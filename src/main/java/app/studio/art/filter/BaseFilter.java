package app.studio.art.filter;

import com.art.pencil.lib.FilterType;

import org.opencv.core.Mat;

import java.util.ArrayList;

/**
 * A host art filter (filters/*): its type and its named parameters, applied from an RGBA mat
 * into another of the same size.
 */
public abstract class BaseFilter {
    public FilterType filterType;
    public ArrayList<FilterParam> params = new ArrayList<>();

    public BaseFilter(FilterType filterType) {
        this.filterType = filterType;
    }

    public void apply(Mat srcRgba, Mat dstRgba) {
        applyFilter(srcRgba, dstRgba);
    }

    public abstract void applyFilter(Mat srcRgba, Mat dstRgba);

    public abstract void resetDefaults();

    /** One setting of a filter, by name, with its current value. */
    public static class FilterParam {
        public String name;
        public int value;

        public FilterParam(String name) {
            this.name = name;
        }
    }
}
