/*
 * Hides the activity's layout_ads view again; FilterItemClickListener posts this 2000 ms after
 * making that view visible.
 */
package filter.shop.ui;

import android.view.View;

import camera.editor.artist.cam.R;

public class HideOverlayRunnable implements Runnable {
    public final FilterSelectionHandler selector;

    public HideOverlayRunnable(FilterSelectionHandler selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        selector.activity.findViewById(R.id.layout_ads).setVisibility(View.GONE);
    }
}
