/*
 * Broadcast receiver that shows a long custom toast with the "saved" text. It reads the activity's
 * saved path and shows the toast only when that path has been set.
 */
package app.gpuimage.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import app.util.DisplayHelper;

public class ToastReceiver extends BroadcastReceiver {

	public final GpuImageActivity activity;

	public ToastReceiver(GpuImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String show_toast = "on_Receive: 111," + "," + "," + intent.getAction() + "," + "," + "," + GpuImageActivity.getSavedPath(activity);
		// When no path is saved, the broadcast is ignored without any message.
		if (GpuImageActivity.getSavedPath(activity) != null) {
			Toast toast = new Toast(activity);
			// The toast uses the custom x_toast_custom layout instead of the default toast view,
			// and its text comes from a string resource.
			View view = View.inflate(activity, R.layout.x_toast_custom, null);
			TextView toastText = view.findViewById(R.id.toast_text);
			toastText.setText(R.string.req_saved_text);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_LONG);
			// The toast sits at the bottom, lifted by a sixth of the screen height: on a 1920 px
			// screen the y offset is 320 px.
			toast.setGravity(Gravity.BOTTOM, 0, DisplayHelper.getScreenHeight() / 6);
			toast.show();
		}
	}
}
