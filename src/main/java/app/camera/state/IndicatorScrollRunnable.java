package app.camera.state;

import com.camera.function.main.indicator.IndicatorScroller;

/** Posted two seconds after the indicator's scroll settled: the scroll is over. */
public class IndicatorScrollRunnable implements Runnable {
    public final IndicatorScroller scroller;

    public IndicatorScrollRunnable(IndicatorScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        IndicatorState.scrolling = false;
    }
}
