/*
 * This receiver serves one picture review activity. Its onReceive does not check the intent's
 * action, so every broadcast it is registered for stops the loading view and hides the overlay.
 * Both are read through the activity's static getters.
 */
package app.camera.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;

/** On "stop_animation_loading" the review screen stops its loading spinner and hides its overlay. */
public class StopAnimationReceiver extends BroadcastReceiver {
    public final CameraShowPictureActivity activity;

    public StopAnimationReceiver(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either getter may return null. Each view is checked on its own, so a missing loading
        // view does not keep the overlay from being hidden.
        if (CameraShowPictureActivity.getLoadingView(activity) != null) {
            CameraShowPictureActivity.getLoadingView(activity).stop();
        }
        if (CameraShowPictureActivity.getOverlayLayout(activity) != null) {
            CameraShowPictureActivity.getOverlayLayout(activity).setVisibility(View.GONE);
        }
    }
}
