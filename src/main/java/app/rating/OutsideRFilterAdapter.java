package app.rating;

import com.base.common.ShareActivity;

/**
 * Runs the share page's installed-app check, on the thread that ShareActivity starts for it.
 */
public class OutsideRFilterAdapter implements Runnable {

    public final ShareActivity activity;

    public OutsideRFilterAdapter(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkInstalledApps();
    }
}
