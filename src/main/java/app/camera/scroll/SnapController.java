package app.camera.scroll;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import b.s.a.M;

public class SnapController {
    public RecyclerView recyclerView;
    /**
     * Offset and lastOffset stay 0 until InitialOffsetTask runs, and page tracking waits for them.
     */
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
        // Posting defers offset setup until the view has a width.
        recyclerView.post(new InitialOffsetTask(this));
        // attach the snap helper to the RecyclerView
        M helper = snapHelper;
        RecyclerView attached = helper.a;
        // Attaching again to the same view does nothing. A previously attached view has its
        // listeners removed first.
        if (attached != recyclerView) {
            if (attached != null) {
                attached.removeOnScrollListener(helper.b);
                helper.a.setOnFlingListener(null);
            }
            helper.a = recyclerView;
            if (helper.a != null) {
                if (helper.a.getOnFlingListener() != null) {
                    // Only one fling listener is allowed per RecyclerView, so attaching fails if
                    // another is set.
                    throw new IllegalStateException("An instance of OnFlingListener already set.");
                }
                helper.a.addOnScrollListener(helper.b);
                helper.a.setOnFlingListener(helper);
                new Scroller(helper.a.getContext(), new DecelerateInterpolator());
                helper.a();
            }
        }
    }
}
