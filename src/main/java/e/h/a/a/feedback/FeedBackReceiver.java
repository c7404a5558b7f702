/*
 * Applies the service's update broadcasts to the open feedback screen. Data that is null or empty
 * is ignored. Otherwise ka.q's entries go to the front of the list. The largest item time across
 * the whole list is saved as "time" through the activity's preferences editor, and the adapter is
 * refreshed.
 */
package e.h.a.a.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import b.x.ka;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;
import com.camera.function.main.feedback.GetFeedBackService;

public class FeedBackReceiver extends BroadcastReceiver {

    public final CameraFeedBackMoreActivity activity;

    public FeedBackReceiver(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
        this.activity = cameraFeedBackMoreActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), GetFeedBackService.FEEDBACK_UPDATE_ACTION)) {
            String stringExtra = intent.getStringExtra("data");
            if (!(stringExtra == null || stringExtra.equals(""))) {
                // The new entries go at index 0, so the latest replies show at the top.
                CameraFeedBackMoreActivity.getItemList(activity).addAll(0, ka.q(stringExtra));
                // The list can still be empty if the data produced no entries, and then no time is
                // written.
                if (!CameraFeedBackMoreActivity.getItemList(activity).isEmpty()) {
                    // The scan starts at 0, so the saved value is the largest time in the list and
                    // never below 0. For times 5, 12 and 9, 12 is saved.
                    long time = 0L;
                    for (FeedBackItem feedBackItem : CameraFeedBackMoreActivity.getItemList(activity)) {
                        if (time < feedBackItem.time) {
                            time = feedBackItem.time;
                        }
                    }
                    CameraFeedBackMoreActivity.getPreferencesEditor(activity).putLong("time", time).apply();
                }
                CameraFeedBackMoreActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
    }
}
