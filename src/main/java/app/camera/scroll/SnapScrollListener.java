package app.camera.scroll;

import androidx.recyclerview.widget.RecyclerView;

public class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final SnapController snapper;
    public final RecyclerView recyclerView;

    public SnapScrollListener(final SnapController snapper, final RecyclerView recyclerView) {
        this.snapper = snapper;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At rest, snapping is turned off when the scroll sits at 0 or at lastOffset times one
            // less than the adapter's getItemCount(). The adapter must be set by then.
            snapper.snapHelper.disabled = snapper.scrollPosition == 0 || snapper.scrollPosition == snapper.lastOffset * (recyclerView.getAdapter().getItemCount() - 1);
        } else {
            snapper.snapHelper.disabled = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        snapper.scrollPosition += dx;

        // Skipped until InitialOffsetTask sets lastOffset, which avoids division by zero.
        if (snapper.lastOffset > 0) {
            // distance scrolled away from the current page
            int space = Math.abs(snapper.scrollPosition - snapper.page * snapper.lastOffset);

            if (space >= snapper.lastOffset) {
                int previousPage = snapper.page;
                // Integer division truncates. For example, with lastOffset 900 and scrollPosition
                // 1850, page becomes 2.
                snapper.page = snapper.scrollPosition / snapper.lastOffset;
            }
        }
    }
}
