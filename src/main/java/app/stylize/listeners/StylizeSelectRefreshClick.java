/*
 * Click handler that passes the current choice to StylizeImageSelectActivity.confirmSelected for
 * the activity it was built with.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

public class StylizeSelectRefreshClick implements View.OnClickListener {
    public final StylizeImageSelectActivity activity;

    public StylizeSelectRefreshClick(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        StylizeImageSelectActivity.confirmSelected(activity);
    }
}
