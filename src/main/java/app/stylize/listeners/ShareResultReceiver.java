/*
 * Reacts to a broadcast by logging its action. When the activity holds a scaled bitmap, it also
 * shows a custom long toast saying the photo is saved.
 */
package app.stylize.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.TensorActivity;

import app.analytics.AnalyticsHelper;

import app.util.DisplayHelper;

public class ShareResultReceiver extends BroadcastReceiver {
    public final TensorActivity activity;

    public ShareResultReceiver(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        AnalyticsHelper.createLog("on_Receive: 111,,,")
                .append(intent.getAction())
                .append(",,,")
                .append(TensorActivity.getScaledBitmap(activity)).toString();

        // Without a scaled bitmap, the broadcast is only logged.
        if(TensorActivity.getScaledBitmap(activity)!=null) {

            // Uses a toast with an inflated custom layout instead of plain text.
            Toast toast = new Toast(activity);
            View view = View.inflate(activity, R.layout.layout_toast_save, null);

            final TextView text = (TextView) view.findViewById(R.id.tv_toast_save);
            text.setText(R.string.photo_is_saved);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            // Placed at the bottom and raised by a sixth of the screen height. For example, a
            // screen 1920 px tall gives a 320 px offset.
            toast.setGravity(Gravity.BOTTOM,0,DisplayHelper.getScreenHeight()/6);
            toast.show();
        }
    }
}
