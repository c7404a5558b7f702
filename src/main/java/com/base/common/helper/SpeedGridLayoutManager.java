/*
 * Smooth scrolls to a position on this GridLayoutManager are run by a SmoothGridScroller built
 * from this manager and the RecyclerView's context. The public speedFactor starts at 0.5 and is
 * multiplied once by screen density, so on a density-2.0 screen it becomes 1.0.
 */
package com.base.common.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.SmoothGridScroller;

public class SpeedGridLayoutManager extends GridLayoutManager {

    public float speedFactor = 0.5f;

    public SpeedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Scaling happens once per construction, and the field is public, so later writes replace
        // the density-scaled value.
        speedFactor *= context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller scroller = new SmoothGridScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
