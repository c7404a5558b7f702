/*
 * Smooth scrolls to a position on this LinearLayoutManager are run by a SmoothLinearScroller built
 * from this manager and the RecyclerView's context. A public speedFactor starts at 0.8, and each
 * constructor multiplies it by screen density through applyDensityScale, giving 2.4 on a
 * density-3.0 screen.
 */
package com.base.common.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.SmoothLinearScroller;

public class SpeedLinearLayoutManager extends LinearLayoutManager {

    public float speedFactor = 0.8f;


    public SpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {

        super(context, orientation, reverseLayout);
        applyDensityScale(context);
    }

    /**
     * Multiplies rather than assigns, so each extra call compounds the scale: a second call on a
     * density-2.0 screen turns 1.6 into 3.2.
     */
    public final void applyDensityScale(Context context) {
        speedFactor *= context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new SmoothLinearScroller(this,recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

    public SpeedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        applyDensityScale(context);
    }

    public SpeedLinearLayoutManager(Context context) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and items are not laid out in reverse.
        super(context, 1, false);

        applyDensityScale(context);
    }
}
