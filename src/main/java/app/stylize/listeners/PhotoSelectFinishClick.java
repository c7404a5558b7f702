/*
 * Logs the photo-select event and finishes the stylize screen. Unlike the close button, it uses
 * the default exit transition.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

import com.umeng.analytics.MobclickAgent;

public class PhotoSelectFinishClick implements View.OnClickListener {

    public final TensorActivity activity;

    public PhotoSelectFinishClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity,"stylize_click_photo_select");
        activity.finish();
    }
}
