package app.gallery.ui;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.AnalyticsHelper;

public class VideoTouchListener implements View.OnTouchListener {
    public final PreviewAdapter adapter;
    public final String path;

    public VideoTouchListener(PreviewAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so the view's own handling is skipped. The check
        // reads the path of the item this listener was bound with.
        if (path.contains(".mp4")) {
            AnalyticsHelper.sendEvent("dismiss_share_anima", adapter.context);
            return true;
        }
        return false;
    }
}
