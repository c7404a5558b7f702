package app.cutout.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrevik.CutOutActivity;

/**
 * Closes the cut-out screen on "receiver_finish", which the share page sends on back-to-home and
 * make-again.
 */
public class FinishReceiver extends BroadcastReceiver {
    public final CutOutActivity activity;

    public FinishReceiver(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("receiver_finish".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
