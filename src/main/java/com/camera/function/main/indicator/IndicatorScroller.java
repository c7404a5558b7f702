/*
 * Lays out a row of text tabs once, centered on the tab at IndicatorState.mode, and slides them by
 * scrolling its own content with a Scroller that callers start through the public scroller field.
 * computeScroll advances that animation on each draw and, once it ends while
 * IndicatorState.scrolling is set, schedules resetRunnable and notifies the listener. Touches are
 * kept from the tabs unless setIsClickEnable(true) was called.
 */
package com.camera.function.main.indicator;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import app.camera.state.IndicatorScrollRunnable;
import app.camera.state.IndicatorState;

import camera.editor.artist.cam.R;

public class IndicatorScroller extends LinearLayout {
    public Scroller scroller;
    public int fromIndex;
    public int toIndex;
    public int scrollDuration = 250;
    /**
     * Static, so every instance shares one layout guard; each constructor clears it, so a newly
     * built scroller is laid out again.
     */
    public static boolean laidOut = false;
    public boolean clickEnabled = false;

    public IndicatorScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        laidOut = false;
    }

    public interface OnScrollerViewStatusListener {
        void applyCollageMode();
    }

    public OnScrollerViewStatusListener listener;

    public void setOnScrollerViewStausChange(OnScrollerViewStatusListener listener) {
        this.listener = listener;
    }

    public Handler handler = new Handler();
    public Runnable resetRunnable = new IndicatorScrollRunnable(this);

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public final void highlightTabs(int fromIndex, int toIndex) {
        // remove highlight from "from tab"
        TextView from = (TextView) getChildAt(fromIndex);
        // getChildAt returns null for an index outside the children, so an out-of-range index is
        // skipped instead of failing.
        if (from != null) {
            from.setTextColor(0xffffffff);
            from.setBackgroundResource(R.drawable.mode_bottom_tip_mode_bg_sel_grey_shape);

        }
        // highlight "to tab"
        TextView to = (TextView) getChildAt(toIndex);
        if (to != null) {
            to.setTextColor(0xff000000);
            to.setBackgroundResource(R.drawable.mode_bottom_tip_mode_bg_sel_white_shape);

        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            // Runs on each computeScroll after the animation has ended while scrolling stays set;
            // each run removes the pending reset and posts it again 2000 ms out.
            if (IndicatorState.scrolling) {
                handler.removeCallbacks(resetRunnable);
                handler.postDelayed(resetRunnable, 2000);
                if (listener != null) listener.applyCollageMode();
            }
        }
        super.computeScroll();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's specs, and this view takes the spec sizes whatever their mode.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // children are positioned only once, centered on the current mode
        if (laidOut) {
            return;
        }
        laidOut = true;
        int childrenCount = getChildCount();
        int center = IndicatorState.mode;
        int extraOffset = 0;
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            if (i < center) {
                extraOffset += child.getMeasuredWidth();
            }
        }
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            int left, right;
            if (i != 0) {
                // Each later tab starts at the right edge just set on the previous one.
                left = getChildAt(i - 1).getRight();
                right = left + child.getMeasuredWidth();
            } else {
                // Shifting the first tab left by the total width of the tabs before the active one
                // centers the active tab. Example: width 1080, tab widths 200, 240, 200, 220 and
                // mode 1 give extraOffset 200, so tab 0 spans 220 to 420 and tab 1 spans 420 to
                // 660, centered on 540.
                left = (getWidth() - getChildAt(center).getMeasuredWidth()) / 2 - extraOffset;
                right = left + child.getMeasuredWidth();
            }
            child.layout(left, 0, right, b - t);
        }
        TextView activeTab = (TextView) getChildAt(center);
        activeTab.setTextColor(0xff000000);
        activeTab.setBackgroundResource(R.drawable.mode_bottom_tip_mode_bg_sel_white_shape);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true while clicks are disabled takes every touch away from the tabs.
        return !clickEnabled;
    }

    public void setIsClickEnable(boolean isClickable) {
        this.clickEnabled = isClickable;
    }

}
