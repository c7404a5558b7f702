/*
 * Refreshes the grid's date label on scroll events by passing its one bound activity to the static
 * updateTimeText.
 */
package app.stylize.listeners;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * Scrolling the grid shows the date of the first visible picture.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final StylizeImageSelectActivity activity;

    public ScrollListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Both callbacks do the same work, so the label is refreshed as scrolling starts and stops and
     * at each step in between.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StylizeImageSelectActivity.updateTimeText(activity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        StylizeImageSelectActivity.updateTimeText(activity);
    }
}
