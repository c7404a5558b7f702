/*
 * Tracks device orientation as one of four codes, written into the orientation field by an inner
 * OrientationEventListener as angle readings arrive. getOrientation returns the latest code, but
 * with autoRotate set it resets the field to 1 first. The listener is created here but not
 * enabled, and it only receives angles after enable is called on it.
 */
package sensor.face;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationTracker {
    public boolean autoRotate;
    public int orientation;
    public boolean running;
    public OrientationListener listener;

    public OrientationTracker(final Context context, final boolean autoRotate) {
        // Starts at 1, the code given to angles near 0 degrees.
        this.orientation = 1;
        this.autoRotate = autoRotate;
        this.listener = new OrientationListener(context);
        this.running = false;
    }

    public int getOrientation() {
        // With autoRotate set, any stored reading is overwritten and 1 is returned every time.
        if (this.autoRotate) {
            this.orientation = 1;
        }
        return this.orientation;
    }

    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(final Context context) {
            super(context);
        }

        // Maps the device angle in degrees to one of four orientation buckets.
        @Override
        public void onOrientationChanged(final int n) {
            // The ranges share their edges, so the first match wins: 45 maps to 1, 135 to 2 and
            // 225 to 3.
            if ((0 <= n && n <= 45) || (315 <= n && n < 360)) {
                OrientationTracker.this.orientation = 1;
            } else if (45 <= n && n <= 135) {
                OrientationTracker.this.orientation = 2;
            } else if (135 <= n && n <= 225) {
                OrientationTracker.this.orientation = 3;
            } else {
                // Covers 226 to 314 degrees, and also -1, which OrientationEventListener reports
                // when the angle is unknown.
                OrientationTracker.this.orientation = 0;
            }
        }
    }
}
