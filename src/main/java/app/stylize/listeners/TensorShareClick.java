/*
 * On click, opens the share menu and then logs the share click to analytics. The menu is shown
 * before the event is sent.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.TensorActivity;

import com.umeng.analytics.MobclickAgent;

public class TensorShareClick implements View.OnClickListener{
    public final TensorActivity activity;

    public TensorShareClick(TensorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        TensorActivity.showShareMenu(activity);
        MobclickAgent.onEvent(activity,"stylize_click_share");

    }
}
