/*
 * One-shot global-layout listener for a PagerSlidingTabStrip: on the first layout pass it
 * unregisters itself, then calls the strip's static helpers with the current item and an offset of
 * 0.
 */
package tabstrip;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.astuetz.PagerSlidingTabStrip;

public class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PagerSlidingTabStrip strip;

    public InitialLayoutListener(final PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Removing itself first makes this run once; removeOnGlobalLayoutListener only exists from
        // Jelly Bean on, so older releases use the older name.
        if (sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // sync the current position with the pager and scroll to that tab
        PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.b(strip).getCurrentItem());
        PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.a(strip), 0);
    }
}
