/*
 * Holds a public enabled flag, off by default, and a state number starting at 1, and returns one
 * layout id and one view id from the adapter id tables.
 */
package app.cutout.config;

import app.adapter.LayoutIds;
import app.adapter.ViewIds;

public final class ViewConfig {

    public boolean enabled = false;
    public int state = 1;

    public int getLoadMoreType() {
        return LayoutIds.brvah_quick_view_load_more;
    }

    public int getLoadEndType() {
        return ViewIds.load_more_load_end_view;
    }

    public void setState(int state) {
        this.state = state;
    }
}
