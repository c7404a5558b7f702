/*
 * Handles clicks on the collage mode bar. The clicked view's id picks one mode, and the listener
 * logs it to analytics and tells the host activity to switch: fullscreen or 4x3 filter icons, a
 * grid layout, or a broadcast that cancels collage mode. It then rewrites the images of all nine
 * mode buttons, so the chosen mode's button shows an image the other modes don't give it. Grid
 * modes show an extra button in the host activity, and the fullscreen, off and 4x3 modes hide it.
 * All views are reached through CollageFragment's static getters on the held fragment.
 */
package app.camera.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CollageFragment;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class CollageModeClickListener implements View.OnClickListener {
    /**
     * Source of the host activity and the nine mode buttons; each click looks them up again
     * through the fragment's static getters.
     */
    public final CollageFragment fragment;

    public CollageModeClickListener(CollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Looked up in the host activity on each click. The grid branches make it visible, the
        // fullscreen, off and 4x3 branches make it invisible, and an unmatched id leaves its
        // visibility as it was.
        ImageButton button = CollageFragment.getHostActivity(fragment).findViewById(2131296868);
        int id = v.getId();
        // Fullscreen branch: the full button gets the same image the fallback branch gives it, the
        // off button shares its image with the 4x3 branch, and all six grid buttons get their
        // default images.
        if (id == 2131296888) {
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "main_click_fullscreen");
            // Passes "fs" and 0 to the host activity; the 4x3 branch uses the same second
            // argument.
            CollageFragment.getHostActivity(fragment).restoreFilterIcons("fs", 0);
            button.setVisibility(View.INVISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231673);
            CollageFragment.getOffButton(fragment).setImageResource(2131231674);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);
        } else if (id == 2131296889) {
            // Unlike the other branches, this one logs no analytics event and calls none of the
            // host activity's mode methods; collage mode ends only through whatever receives the
            // "cancel_collage_mode" broadcast.
            CollageFragment.getHostActivity(fragment).sendBroadcast(new Intent("cancel_collage_mode"));
            button.setVisibility(View.INVISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            // No other branch gives the off button this image.
            CollageFragment.getOffButton(fragment).setImageResource(2131230906);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);
        } else if (id == 2131296890) {


            // The extra event is sent only while CameraApplication.isCollecting is set, and it
            // goes out before the regular "main_click_43" event.
            if(CameraApplication.isCollecting){
                AnalyticsHelper.trackEvent("remove_scenes_effect_when_not_full_mode",CollageFragment.getHostActivity(fragment));
            }
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "main_click_43");
            // Same call as in the fullscreen branch, but with "4x3".
            CollageFragment.getHostActivity(fragment).restoreFilterIcons("4x3", 0);
            button.setVisibility(View.INVISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131231674);
            // This is the only branch that gives the ratio button this image; every other branch
            // sets its default.
            CollageFragment.getRatioButton(fragment).setImageResource(2131231676);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        } else if (id == 2131296870) {
            // The six grid branches share one shape: an event named after the grid, applyGridMode
            // with the grid string, the extra button shown, the off button set to the image the
            // fallback also uses, and only this grid's button given its alternate image.
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "collage_click_12");
            CollageFragment.getHostActivity(fragment).applyGridMode("1x2");
            button.setVisibility(View.VISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230894);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        } else if (id == 2131296872) {
            // Same steps as the branch above, with "2x1"; only the 2x1 button's image differs from
            // its default.
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "collage_click_21");
            CollageFragment.getHostActivity(fragment).applyGridMode("2x1");
            button.setVisibility(View.VISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230898);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        } else if (id == 2131296873) {
            // Same steps with "2x2"; only the 2x2 button's image differs from its default.
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "collage_click_22");
            CollageFragment.getHostActivity(fragment).applyGridMode("2x2");
            button.setVisibility(View.VISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230900);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        } else if (id == 2131296871) {
            // Same steps with "1x3"; only the 1x3 button's image differs from its default.
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "collage_click_13");
            CollageFragment.getHostActivity(fragment).applyGridMode("1x3");
            button.setVisibility(View.VISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230896);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        } else if (id == 2131296874) {
            // Same steps with "3x1"; only the 3x1 button's image differs from its default.
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "collage_click_31");
            CollageFragment.getHostActivity(fragment).applyGridMode("3x1");
            button.setVisibility(View.VISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230902);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        } else if (id == 2131296875) {
            // Same steps with "3x3"; only the 3x3 button's image differs from its default.
            MobclickAgent.onEvent(CollageFragment.getHostActivity(fragment), "collage_click_33");
            CollageFragment.getHostActivity(fragment).applyGridMode("3x3");
            button.setVisibility(View.VISIBLE);
            CollageFragment.getFullButton(fragment).setImageResource(2131231672);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230904);

        } else {
            // Fallback for any other id. It sends no event, calls no mode method and leaves the
            // extra button's visibility unchanged. It still resets all nine images, giving the
            // full button the fullscreen branch's image and the off button the grid branches'
            // image.
            CollageFragment.getFullButton(fragment).setImageResource(2131231673);
            CollageFragment.getOffButton(fragment).setImageResource(2131230905);
            CollageFragment.getRatioButton(fragment).setImageResource(2131231675);
            CollageFragment.getGrid1x2Button(fragment).setImageResource(2131230893);
            CollageFragment.getGrid2x1Button(fragment).setImageResource(2131230897);
            CollageFragment.getGrid2x2Button(fragment).setImageResource(2131230899);
            CollageFragment.getGrid1x3Button(fragment).setImageResource(2131230895);
            CollageFragment.getGrid3x1Button(fragment).setImageResource(2131230901);
            CollageFragment.getGrid3x3Button(fragment).setImageResource(2131230903);

        }
        // Runs after every branch, the fallback included, so this view is hidden on any click that
        // reaches the listener.
        CollageFragment.getHostActivity(fragment).findViewById(2131297239).setVisibility(View.INVISIBLE);
    }

}
