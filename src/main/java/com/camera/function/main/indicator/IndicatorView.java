/*
 * Drives a four-tab mode selector: a tap jumps the IndicatorScroller straight to that tab, while
 * switchToNext and switchToPrevious step one tab and notify the listener if one is set. All moves
 * share static state in IndicatorState: mode is the index of the active tab, and scrolling and
 * animating record what kind of move came last. Each move computes a pixel distance from the tabs'
 * positions, starts the scroller's animation, swaps the highlight and only then updates mode.
 * bindViews must run before any tap or move, since the constructor only inflates the layout.
 */
package com.camera.function.main.indicator;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.camera.listener.CameraIndicatorListener;
import app.camera.state.IndicatorOffsetXTask;
import app.camera.state.IndicatorOffsetYTask;
import app.camera.state.IndicatorState;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.MarqueeTextView;

public class IndicatorView extends LinearLayout implements View.OnClickListener, CameraMainActivity.ModeSwitcher {

    public MarqueeTextView firstTab;
    public MarqueeTextView secondTab;
    public MarqueeTextView thirdTab;
    public MarqueeTextView fourthTab;

    public IndicatorScroller scroller;
    /**
     * Set to scroller by moveForward and moveBackward; null until one of them runs.
     */
    public IndicatorScroller currentScroller;

    public interface OnIndicatorStatusListener {

    }

    public OnIndicatorStatusListener listener;

    public void setOnScrollerViewStausChange(OnIndicatorStatusListener listener) {
        this.listener = listener;
    }

    public Handler backHandler = new Handler();
    public Runnable backRunnable = new IndicatorOffsetXTask(this);

    public Handler forwardHandler = new Handler();
    public Runnable forwardRunnable = new IndicatorOffsetYTask(this);

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.component_indicator, this, true);
    }

    public void bindViews() {
        scroller = (IndicatorScroller) findViewById(R.id.indicatorScroller);
        fourthTab = (MarqueeTextView) findViewById(R.id.fourthTab);
        thirdTab = (MarqueeTextView) findViewById(R.id.thirdTab);
        secondTab = (MarqueeTextView) findViewById(R.id.secondTab);
        firstTab = (MarqueeTextView) findViewById(R.id.firstTab);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        fourthTab.setOnClickListener(this);
    }

    public IndicatorScroller getIndicatorScroller() {
        return scroller;
    }

    public static IndicatorScroller getCurrentScroller(IndicatorView view) {
        return view.currentScroller;
    }

    public void moveBackward(boolean fromListener) {
        // moveForward and moveBackward set scrolling true only when fromListener is false;
        // IndicatorScroller.computeScroll uses it to call applyCollageMode when the slide ends.
        IndicatorState.animating = false;
        if (fromListener) {
            IndicatorState.scrolling = false;
        } else {
            IndicatorState.scrolling = true;
        }
        currentScroller = scroller;
        // Here fromIndex is the target tab, one to the left, and toIndex is the current one; mode
        // must be at least 1, since getChildAt(mode - 1) is dereferenced.
        currentScroller.fromIndex = IndicatorState.mode - 1;
        currentScroller.toIndex = IndicatorState.mode;
        // Half of each tab's width moves the neighbor's center to where the current tab's center
        // was. Example: widths 200 and 240 give 220, scrolled as -220.
        int diff = Math.round((currentScroller.getChildAt(currentScroller.fromIndex).getWidth() + currentScroller.getChildAt(currentScroller.toIndex).getWidth()) / 2.0f);
        currentScroller.scroller.startScroll(currentScroller.getScrollX(), 0, -diff, 0, currentScroller.scrollDuration);
        // Arguments are swapped so the current tab loses its highlight and the target gains it.
        currentScroller.highlightTabs(currentScroller.toIndex, currentScroller.fromIndex);
        IndicatorState.mode -= 1;
        currentScroller.invalidate();
        if (listener != null) {
            // With fromListener true, backRunnable is posted at once; otherwise the new mode
            // (fromIndex) goes to applyMode first, which needs the listener to be a
            // CameraIndicatorListener, and backRunnable follows 950 ms later. Both paths drop any
            // pending backRunnable.
            if (fromListener) {
                backHandler.removeCallbacks(backRunnable);
                backHandler.post(backRunnable);
            } else if (!fromListener) {
                ((CameraIndicatorListener)listener).applyMode(getCurrentScroller(this).fromIndex);
                backHandler.removeCallbacks(backRunnable);
                backHandler.postDelayed(backRunnable, 950);
            }
        }
    }

    public void moveForward(boolean fromListener) {
        IndicatorState.animating = false;
        if (fromListener) {
            IndicatorState.scrolling = false;
        } else {
            IndicatorState.scrolling = true;
        }
        currentScroller = scroller;
        // Mirror of moveBackward: fromIndex is the current tab and toIndex the next, so mode + 1
        // must name an existing child.
        currentScroller.fromIndex = IndicatorState.mode;
        currentScroller.toIndex = IndicatorState.mode + 1;
        int diff = Math.round((currentScroller.getChildAt(currentScroller.fromIndex).getWidth() + currentScroller.getChildAt(currentScroller.toIndex).getWidth()) / 2.0f);
        currentScroller.scroller.startScroll(currentScroller.getScrollX(), 0, diff, 0, currentScroller.scrollDuration);
        currentScroller.highlightTabs(currentScroller.fromIndex, currentScroller.toIndex);
        IndicatorState.mode += 1;
        currentScroller.invalidate();
        if (listener != null) {
            // Same as in moveBackward, but applyMode receives toIndex and forwardRunnable is used.
            if (fromListener) {
                forwardHandler.removeCallbacks(forwardRunnable);
                forwardHandler.post(forwardRunnable);
            } else if (!fromListener) {
                ((CameraIndicatorListener)listener).applyMode(getCurrentScroller(this).toIndex);
                forwardHandler.removeCallbacks(forwardRunnable);
                forwardHandler.postDelayed(forwardRunnable, 950);
            }
        }
    }

    /** A swipe on the preview (FastSwitchListener): animate is true for a slow one. */
    @Override
    public void switchToNext(boolean animate) {
        moveForward(animate);
    }

    @Override
    public void switchToPrevious(boolean animate) {
        moveBackward(animate);
    }

    public void jumpForward(int length) {
        scroller.fromIndex = IndicatorState.mode;
        scroller.toIndex = IndicatorState.mode + length;
        // Distance between the two tab centers, taken from the left edges set by the one-time
        // layout; scrolling changes scrollX, not the children's lefts. Example: the current tab at
        // 420 with width 240 (center 540) and a target at 860 with width 220 (center 970) give
        // 430.
        float diffDX = scroller.getChildAt(scroller.toIndex).getLeft()
                + scroller.getChildAt(scroller.toIndex).getWidth() / 2.0f
                - scroller.getChildAt(scroller.fromIndex).getWidth() / 2.0f
                - scroller.getChildAt(scroller.fromIndex).getLeft();
        scroller.scroller.startScroll(scroller.getScrollX(), 0, Math.round(diffDX), 0, scroller.scrollDuration);
        scroller.highlightTabs(scroller.fromIndex, scroller.toIndex);
        IndicatorState.mode += length;
        scroller.invalidate();
    }

    public void jumpBackward(int length) {
        // fromIndex is the target, length tabs to the left, so the same center-to-center formula
        // yields a positive distance that is then negated.
        scroller.fromIndex = IndicatorState.mode - length;
        scroller.toIndex = IndicatorState.mode;
        float diffDX = scroller.getChildAt(scroller.toIndex).getLeft()
                + scroller.getChildAt(scroller.toIndex).getWidth() / 2.0f
                - scroller.getChildAt(scroller.fromIndex).getWidth() / 2.0f
                - scroller.getChildAt(scroller.fromIndex).getLeft();
        scroller.scroller.startScroll(scroller.getScrollX(), 0, -Math.round(diffDX), 0, scroller.scrollDuration);
        scroller.highlightTabs(scroller.toIndex, scroller.fromIndex);
        IndicatorState.mode -= length;
        scroller.invalidate();
    }

    public void selectTab(int index) {
        // Tapping the active tab changes no state and sends no broadcast.
        if (IndicatorState.mode == index) {
            return;
        } else {
            // Only gaps of 1 to 3 tabs are handled, which covers every pair among four tabs;
            // unlike the swipe moves, no listener is called here.
            if (IndicatorState.mode > index) {
                if (IndicatorState.mode - index == 1) {
                    jumpBackward(1);
                } else if (IndicatorState.mode - index == 2) {
                    jumpBackward(2);
                } else if (IndicatorState.mode - index == 3) {
                    jumpBackward(3);
                }
            } else if (IndicatorState.mode < index) {
                if (index - IndicatorState.mode == 1) {
                    jumpForward(1);
                } else if (index - IndicatorState.mode == 2) {
                    jumpForward(2);
                } else if (index - IndicatorState.mode == 3) {
                    jumpForward(3);
                }
            }
        }
        // A tap leaves scrolling false and animating true and announces itself with the
        // click_indicator_btn broadcast through the application instance.
        IndicatorState.scrolling = false;
        IndicatorState.animating = true;
        CameraApplication.instance.sendBroadcast(new Intent("click_indicator_btn"));
    }

    @Override
    public void onClick(View v) {
        // Tabs map left to right to indices 0 to 3.
        switch (v.getId()) {

            case R.id.fourthTab: {
                selectTab(3);
                break;
            }

            case R.id.thirdTab: {
                selectTab(2);
                break;
            }

            case R.id.secondTab: {
                selectTab(1);
                break;
            }

            case R.id.firstTab: {
                selectTab(0);
                break;
            }

            default: {
                break;
            }
        }
    }
}
