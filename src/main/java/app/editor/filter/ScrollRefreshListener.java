/*
 * Scroll listener that calls the activity's showScrollDate both when the scroll state changes and
 * on every scroll step, ignoring offsets and state; LoadImagesRunnable hides the date again.
 */
package app.editor.filter;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Updates date text while user scrolls the gallery
 */
public class ScrollRefreshListener extends RecyclerView.OnScrollListener {
    public final EditImageSelectActivity activity;

    public ScrollRefreshListener(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        EditImageSelectActivity.showScrollDate(activity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        EditImageSelectActivity.showScrollDate(activity);
    }
}
