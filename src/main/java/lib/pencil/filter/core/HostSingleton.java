package lib.pencil.filter.core;

import com.art.pencil.lib.FilterType;

import app.studio.art.filter.BaseFilter;
import filters.ColorCartoonFilter;
import filters.ColorSketchFilter;
import filters.GrayCartoonFilter;
import filters.OilPaintFilter;
import filters.PencilSketchFilter;
import filters.PixelArtFilter;

import java.util.HashMap;

/**
 * The shared host of the art editor's filters: one filter of each type, the current one, and the
 * scale factor the render thread hands to the native side.
 */
public class HostSingleton {
    public static HostSingleton instance;

    public final HashMap<FilterType, BaseFilter> filters = new HashMap<>();
    public BaseFilter currentFilter;
    public double scaleFactor;

    public HostSingleton() {
        for (BaseFilter filter : new BaseFilter[]{new ColorCartoonFilter(FilterType.COLOR_CARTOON),
                new GrayCartoonFilter(FilterType.GRAY_CARTOON), new ColorSketchFilter(FilterType.COLOR_SKETCH),
                new PencilSketchFilter(FilterType.PENCIL_SKETCH), new PixelArtFilter(FilterType.PIXEL_ART),
                new OilPaintFilter(FilterType.OIL_PAINT)}) {
            filters.put(filter.filterType, filter);
        }
    }

    /** Makes the filter of this type current; NONE and COLOR_ORIGIN leave none. */
    public void applyFilter(FilterType filterType) {
        currentFilter = filters.get(filterType);
    }
}
