/*
 * Shared mutable state for page snapping on a RecyclerView. attachToRecyclerView stores the view
 * and its context, registers a SnapScrollListener that updates scrollPosition and page, posts an
 * InitialOffsetTask to set the offsets, and attaches the SnapDistanceHelper.
 */
package app.camera.scroll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SnapController {
    public RecyclerView recyclerView;
    public int offset;
    public int lastOffset;
    public int viewWidth;
    public Context context;
    public int page;
    public int startPadding = 15;
    public int endPadding = 15;
    public int scrollPosition;
    public SnapDistanceHelper snapHelper = new SnapDistanceHelper();

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        recyclerView.addOnScrollListener(new SnapScrollListener(this, recyclerView));
        // Posting defers the width read to a later pass of the UI thread rather than doing it
        // during this call.
        recyclerView.post(new InitialOffsetTask(this));
        // attach the snap helper to the RecyclerView
        snapHelper.attachToRecyclerView(recyclerView);
    }
}
