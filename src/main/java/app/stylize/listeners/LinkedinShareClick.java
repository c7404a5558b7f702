/*
 * When clicked, shares the result to one app if it is installed, otherwise shows a toast, and
 * records the choice as an analytics event.
 */
package app.stylize.listeners;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.stylize.TensorActivity;

import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class LinkedinShareClick implements View.OnClickListener {
    public final TensorActivity activity;

    public LinkedinShareClick(TensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs only after more than 1000 ms since getLastClickTime. For example, last 2000 and now
        // 3500 gives 1500, so the click goes through.
        if(System.currentTimeMillis() - TensorActivity.getLastClickTime(activity) > 1000){
            MobclickAgent.onEvent(activity,"gallery_click_share_para", "linkedin");
            if (TensorActivity.isLinkedinInstalled(activity)){
                TensorActivity.shareTo(activity,"com.linkedin.android");
            }
            else{
                try {
                    ToastCompat.makeText(activity, "You have not installed this app", Toast.LENGTH_LONG).show();
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            // Set after either branch, including when only the not-installed toast was shown.
            TensorActivity.setLastShareTime(activity,System.currentTimeMillis());
        }
    }
}
