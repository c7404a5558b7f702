/*
 * Marks every chat row as read on any touch of the view it is attached to, then refreshes the
 * adapter so admin rows switch to their read style.
 */
package e.h.a.a.feedback;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

public class FeedBackTouchListener implements View.OnTouchListener {

    public final CameraFeedBackMoreActivity activity;

    public FeedBackTouchListener(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
        this.activity = cameraFeedBackMoreActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        for (int i = 0; i < CameraFeedBackMoreActivity.getItemList(activity).size(); i++) {
            CameraFeedBackMoreActivity.getItemList(activity).get(i).read = true;
        }
        CameraFeedBackMoreActivity.getAdapter(activity).notifyDataSetChanged();
        // Returning false leaves the touch unconsumed, so the view still handles scrolling and
        // taps as usual.
        return false;
    }
}
