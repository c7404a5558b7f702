/*
 * Keeps the beauty tool selection in step with the ViewPager. When a page is selected, it marks
 * one of smooth, tone, slim face or enlarge as selected and clears the other three, then redraws
 * the bottom bar. While the new_user_statistics preference is true, it also logs which tool was
 * reached to Umeng analytics. Scroll progress and scroll state callbacks are ignored.
 */
package app.camera.listener;

import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class BeautyPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CameraMainActivity activity;

    public BeautyPageChangeListener(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    /**
     * Page order is fixed: 0 is smooth, 1 is tone, 2 is slim face and 3 is enlarge. Any other
     * position matches no case and changes nothing. For example, landing on page 2 clears smooth,
     * tone and enlarge and sets slim face.
     */
    @Override
    public void onPageSelected(final int position) {
        switch (position) {
            case 0:
                // All four flags are written for each page, so the tool that was selected before
                // is cleared before the bottom bar redraws.
                CameraMainActivity.setSmoothSelected(
                    this.activity, true);
                CameraMainActivity.setToneSelected(
                    this.activity, false);
                CameraMainActivity.setSlimFaceSelected(
                    this.activity, false);
                CameraMainActivity.setEnlargeSelected(
                    this.activity, false);
                // The refresh runs only after all four setters for this page have run.
                CameraMainActivity.refreshBottomBar(this.activity);
                // new_user_statistics defaults to true when unset, so the event is logged until
                // false is stored. The third argument names the tool, here beauty-smooth.
                if (PreferenceManager.getDefaultSharedPreferences(
                        this.activity).getBoolean(
                        "new_user_statistics", true)) {
                    MobclickAgent.onEvent(
                        this.activity,
                        "newuser_operation_para",
                        "beauty-smooth");
                }
                break;
            // Same steps as page 0, with tone as the only selected tool and beauty-tone as the
            // logged label.
            case 1:
                CameraMainActivity.setSmoothSelected(
                    this.activity, false);
                CameraMainActivity.setToneSelected(
                    this.activity, true);
                CameraMainActivity.setSlimFaceSelected(
                    this.activity, false);
                CameraMainActivity.setEnlargeSelected(
                    this.activity, false);
                CameraMainActivity.refreshBottomBar(this.activity);
                if (PreferenceManager.getDefaultSharedPreferences(
                        this.activity).getBoolean(
                        "new_user_statistics", true)) {
                    MobclickAgent.onEvent(
                        this.activity,
                        "newuser_operation_para",
                        "beauty-tone");
                }
                break;
            // Same steps again, with slim face selected and beauty-slimface logged.
            case 2:
                CameraMainActivity.setSmoothSelected(
                    this.activity, false);
                CameraMainActivity.setToneSelected(
                    this.activity, false);
                CameraMainActivity.setSlimFaceSelected(
                    this.activity, true);
                CameraMainActivity.setEnlargeSelected(
                    this.activity, false);
                CameraMainActivity.refreshBottomBar(this.activity);
                if (PreferenceManager.getDefaultSharedPreferences(
                        this.activity).getBoolean(
                        "new_user_statistics", true)) {
                    MobclickAgent.onEvent(
                        this.activity,
                        "newuser_operation_para",
                        "beauty-slimface");
                }
                break;
            // Same steps again, with enlarge selected and beauty-enlarge logged.
            case 3:
                CameraMainActivity.setSmoothSelected(
                    this.activity, false);
                CameraMainActivity.setToneSelected(
                    this.activity, false);
                CameraMainActivity.setSlimFaceSelected(
                    this.activity, false);
                CameraMainActivity.setEnlargeSelected(
                    this.activity, true);
                CameraMainActivity.refreshBottomBar(this.activity);
                if (PreferenceManager.getDefaultSharedPreferences(
                        this.activity).getBoolean(
                        "new_user_statistics", true)) {
                    MobclickAgent.onEvent(
                        this.activity,
                        "newuser_operation_para", "beauty-enlarge");
                }
                break;
        }
    }

    /**
     * Intermediate scroll offsets need no handling, because only the selected page changes the
     * tool.
     */
    @Override
    public void onPageScrolled(final int position,
            final float positionOffset,
            final int positionOffsetPixels) {
    }

    /**
     * Drag and idle state changes are ignored as well.
     */
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
