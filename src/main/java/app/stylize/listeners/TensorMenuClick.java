/*
 * Click handler that calls TensorActivity.showMenu to open the menu for the activity it was given.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class TensorMenuClick implements View.OnClickListener {
    public final TensorActivity activity;

    public TensorMenuClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TensorActivity.showMenu(activity);
    }
}
