/*
 * Scroll listener that calls the activity's showScrollTime helper on each scroll-state change, the
 * change to idle included, and on each onScrolled callback whatever the offsets; newState, dx and
 * dy are never read.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ImageSingleSelectorActivity activity;

    public RecyclerScrollListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ImageSingleSelectorActivity.showScrollTime(activity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ImageSingleSelectorActivity.showScrollTime(activity);
    }
}
