/*
 * Adds nothing to GLFilter but its constructor and the FilterCallbacks.Callback type, and inherits
 * all of GLFilter's drawing.
 */
package e.h.a.a.render.filter;

import android.content.Context;

import app.camera.lib.core.callback.FilterCallbacks;
import app.camera.core.main.filter.base.GLFilter;

public class FilterRenderer extends GLFilter implements FilterCallbacks.Callback {

    public FilterRenderer(Context context) {
        super(context);
    }

}
