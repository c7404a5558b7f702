/*
 * Click handler that opens MainActivity from the camera screen with a slide-in-from-right
 * animation and logs an analytics event.
 */
package app.camera.listener;

import android.content.Intent;
import android.view.View;

import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class HomepageClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public HomepageClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        
        Intent intent = new Intent(this.activity, MainActivity.class);
        // The camera activity is not finished, so it stays beneath MainActivity on the back stack.
        this.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that transition.
        this.activity.overridePendingTransition(R.anim.anim_from_right, 0);
        MobclickAgent.onEvent(this.activity, "main_click_homepage");
    }
}
