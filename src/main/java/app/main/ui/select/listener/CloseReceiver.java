package app.main.ui.select.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * "close_animation" is sent when the screen opened from the picker closes: the loading layer the
 * picker showed on its way out is taken down.
 */
public class CloseReceiver extends BroadcastReceiver {
    public final StylizeImageSelectActivity activity;

    public CloseReceiver(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StylizeImageSelectActivity.getLoadingLayout(activity).setVisibility(View.GONE);
    }
}
