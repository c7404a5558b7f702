package app.editor.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Hears "close_animation", which the art editor sends when it is left, and takes away the
 * picker's loading overlay that stayed up while the editor opened.
 */
public class ArchitectureClickListener extends BroadcastReceiver {
    public final EditImageSelectActivity activity;

    public ArchitectureClickListener(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EditImageSelectActivity.getLoadingLayout(activity).setVisibility(View.GONE);
    }
}
