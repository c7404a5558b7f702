/*
 * LinearSmoothScroller for a SpeedGridLayoutManager that takes both its scroll direction and its
 * speed from that layout manager.
 */
package app.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.base.common.helper.SpeedGridLayoutManager;

/*
* An implementation that keeps a reference to the layout manager for speed calculations
* */
public class SmoothGridScroller extends LinearSmoothScroller {
    public final SpeedGridLayoutManager  layoutManager;

    public SmoothGridScroller(SpeedGridLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Delegates, so the layout manager decides which way to move toward the target position.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel, so a larger speedFactor scrolls more slowly: a
        // speedFactor of 10 on a density-2 screen gives 5 ms per pixel.
        return layoutManager.speedFactor / displayMetrics.density;
    }
}
