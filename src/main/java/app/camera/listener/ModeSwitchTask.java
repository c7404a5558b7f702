/*
 * Runs on the main handler after CameraIndicatorListener.showModeUi has updated the controls, so
 * the mode change works on the view state that call left behind.
 */
package app.camera.listener;

import android.os.Message;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

// Applies the mode chosen on the indicator (0 square, 1 photo, 2 video, 3 short video) and logs the choice.
public class ModeSwitchTask implements Runnable {
    /**
     * Used only to reach the activity.
     */
    public final CameraIndicatorListener owner;
    /**
     * The mode number passed from showModeUi; a value outside 0 to 3 matches no case, and the task
     * then does nothing.
     */
    public final int mode;

    public ModeSwitchTask(CameraIndicatorListener owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                // The 4x3 status appears only when the activity is not capture ready.
                if (!CameraMainActivity.isCaptureReady(owner.activity)) {
                    CameraMainActivity.showStatus(owner.activity, "4x3");
                }

                CameraMainActivity.setPhotoFlag(owner.activity, false);
                // Rebuilds the filter icons for the 4x3 ratio, passing 0 as the second argument.
                owner.activity.restoreFilterIcons("4x3", 0);

                CameraApplication.isLogEnabled = false;
                CameraApplication.isNightMode = false;
                MobclickAgent.onEvent(owner.activity, "main_click_photo");
                break;
            case 0:
                // Square mode first resets the camera state and hides a visible bottom bar.
                owner.activity.resetCameraState();

                if (owner.activity.isBottomBarVisible()) {
                    CameraMainActivity.hideBottomBar(owner.activity);
                }

                // Both branches do the same UI work. They differ only in isAnalyticsEnabled, which
                // is true only when the camera has a 1x1 preview size.
                if (!CameraMainActivity.getCameraProxy(owner.activity).hasPreviewSizeForRatio("1x1")) {
                    CameraApplication.isAnalyticsEnabled = false;
                    if (!CameraMainActivity.isVideoMode(owner.activity)) {
                        CameraMainActivity.showStatus(owner.activity, "1x1");
                    }

                    CameraMainActivity.setSquareFlag(owner.activity, false);
                    owner.activity.restoreFilterIcons("1x1", 0);
                } else {
                    CameraApplication.isAnalyticsEnabled = true;
                    if (!CameraMainActivity.isVideoMode(owner.activity)) {
                        CameraMainActivity.showStatus(owner.activity, "1x1");
                    }

                    CameraMainActivity.setSquareFlag(owner.activity, false);
                    owner.activity.restoreFilterIcons("1x1", 0);
                }

                CameraApplication.isLogEnabled = false;
                CameraApplication.isNightMode = false;
                MobclickAgent.onEvent(owner.activity, "main_click_square");
                break;
            case 2:
                // Message.obtain reuses a pooled message; code 1 is what the UI handler receives
                // for both video modes.
                Message msg2 = Message.obtain();
                msg2.what = 1;
                CameraMainActivity.getUiHandler(owner.activity).sendMessage(msg2);

                // Video mode switches to video capture only when the panel is not locked, while
                // short video checks isIdle instead; both then clear their own flag.
                if (!CameraMainActivity.isPanelLocked(owner.activity)) {
                    CameraMainActivity.switchToVideoCapture(owner.activity);
                }

                CameraMainActivity.setVideoFlag(owner.activity, false);

                CameraApplication.isLogEnabled = true;
                CameraApplication.isNightMode = false;
                MobclickAgent.onEvent(owner.activity, "main_click_video");
                break;
            case 3:
                Message msg = Message.obtain();
                msg.what = 1;
                CameraMainActivity.getUiHandler(owner.activity).sendMessage(msg);

                if (!CameraMainActivity.isIdle(owner.activity)) {
                    CameraMainActivity.switchToVideoCapture(owner.activity);
                }

                CameraMainActivity.setShortVideoFlag(owner.activity, false);

                // Same flag pair as applyMode sets for mode 3.
                CameraApplication.isNightMode = true;
                CameraApplication.isLogEnabled = false;
                MobclickAgent.onEvent(owner.activity, "main_click_shortvideo");
                break;
        }
    }
}
