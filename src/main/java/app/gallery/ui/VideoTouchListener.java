package app.gallery.ui;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.AnalyticsHelper;

public class VideoTouchListener implements View.OnTouchListener {
    public final PreviewAdapter adapter;

    public VideoTouchListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so the view's own handling is skipped. The check
        // reads the adapter's most recently bound path.
        if (adapter.currentPath.contains(".mp4")) {
            AnalyticsHelper.sendEvent("dismiss_share_anima", adapter.context);
            return true;
        }
        return false;
    }
}
