/*
 * Click handler that routes the back button to TensorActivity.goBack for the activity passed at
 * construction.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

public class TensorBackClick implements View.OnClickListener {


    public final TensorActivity activity;

    public TensorBackClick(TensorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        TensorActivity.goBack(activity);
    }
}
