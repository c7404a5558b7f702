/*
 * Application-wide registry of the image filters. It builds every filter once, indexes them by
 * type, and keeps the filter now in use along with a shared frame queue. FrameQueue.process runs
 * the filter on worker threads that push results into that queue. reset clears the queue and flips
 * the queue's enabled tag, so results still in flight from the old filter are dropped rather than
 * shown.
 */
package app.filter2;

import android.app.Application;

import com.pencil.art.filters.EgFilterType;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterApp extends Application {

    public static FilterApp instance;

    public ArrayList<Filter> filters = new ArrayList<Filter>();
    public HashMap<EgFilterType, Filter> filterMap = new HashMap<EgFilterType, Filter>();
    public Filter currentFilter;
    public FrameQueue frameQueue = new FrameQueue(true);

    /**
     * Returns the shared instance, creating it with a plain constructor call if no instance has
     * been stored yet.
     */
    public static FilterApp getInstance() {
        if (instance == null)
            instance = new FilterApp();
        return instance;
    }

    /**
     * Registers the seven filters in a fixed order; each is given its own new settings fragment.
     */
    public FilterApp() {
        filters.add(new app.filter.colorcartoon.ColorCartoonFilter(
                EgFilterType.COLOR_CARTOONEG,
                new app.filter.colorcartoon.ColorCartoonFragment()
        ));
        filters.add(new app.filter.graycartoon.GrayCartoonFilter(
                EgFilterType.GRAY_CARTOONEG,
                new app.filter.graycartoon.GrayCartoonFragment()
        ));
        filters.add(new app.filter.sketch.SketchFilter(
                EgFilterType.PENCIL_SKETCHEG,
                new app.filter.sketch.SketchFragment()
        ));
        filters.add(new app.filter.art.core.colorsketch.ColorSketchFilter(
                EgFilterType.COLOR_SKETCHEG,
                new app.filter.art.core.colorsketch.ColorSketchFragment()
        ));
        filters.add(new app.filter.pencilsketch2.PencilSketchFilter(
                EgFilterType.PENCIL_SKETCH2EG,
                new app.filter.pencilsketch2.PencilSketchFragment()
        ));
        filters.add(new app.filter.oilpaint.OilPaintFilter(
                EgFilterType.OIL_PAINTEG,
                new app.filter.oilpaint.OilPaintFragment()
        ));
        filters.add(new app.filter.watercolor.WaterColorFilter(
                EgFilterType.WATER_COLOREG,
                new app.filter.watercolor.WaterColorFragment()
        ));
        // Indexes by type. If two filters shared a type, the later one would replace the earlier
        // in the map while both stayed in the list.
        for (Filter filter : filters)
            filterMap.put(filter.type, filter);
    }

    /**
     * Re-prepares and clears the current filter, then makes sure no stale frame can be returned by
     * the queue.
     */
    public void reset() {
        if (currentFilter != null)
            currentFilter.prepare();
        currentFilter = null;
        // Drains frames already queued so the next process call waits for a fresh result.
        while (!frameQueue.frames.isEmpty())
            frameQueue.frames.remove();
        // Worker threads carry the enabled value they were started with, and offer accepts a frame
        // only when that value matches. Flipping the value here (true becomes false, for example)
        // makes offer discard every frame from a thread started before the reset.
        frameQueue.enabled = !frameQueue.enabled;
    }
}
