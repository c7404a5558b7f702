/*
 * Keeps the activity's time label current while the image grid scrolls, calling the same update on
 * scroll-state changes and on every scroll step.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final ImageProductionActivity activity;

    public ScrollListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Fires when scrolling starts, settles or stops, so the label can react to the list coming
        // to rest, not only to movement.
        ImageProductionActivity.updateTimeLabel(activity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called for each scroll step with the deltas, which are ignored; the label is recomputed
        // from the list itself.
        ImageProductionActivity.updateTimeLabel(activity);
    }
}
