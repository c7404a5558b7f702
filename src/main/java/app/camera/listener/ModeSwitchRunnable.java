/*
 * Switches the main camera screen to the capture mode held in mode, reaching the activity through
 * the PreviewUpdater's handler. Mode 1 sets up photo capture, 0 square capture, 2 video and 3
 * short video; any other value does nothing. Every branch also sets the CameraApplication flags
 * isLogEnabled and isNightMode to that mode's values and sends one analytics event named for the
 * mode.
 */
package app.camera.listener;

import android.os.Message;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class ModeSwitchRunnable implements Runnable {

    public final PreviewUpdater wrapper;
    public final int mode;

    public ModeSwitchRunnable(PreviewUpdater wrapper, int mode) {
        this.wrapper = wrapper;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            // Photo mode. The ratio name passed to showStatus and restoreFilterIcons is fs when
            // CameraMainActivity.isLandscape is set and 4x3 otherwise. Only the 4x3 path checks
            // isCaptureReady and clears the photo flag.
            case 1:
                if (wrapper.handler.activity.isBottomBarVisible()) {
                    CameraMainActivity.hideBottomBar(wrapper.handler.activity);
                }

                if (CameraMainActivity.isLandscape) {
                    CameraMainActivity.showStatus(wrapper.handler.activity, "fs");
                    wrapper.handler.activity.restoreFilterIcons("fs", 0);
                    CameraApplication.isLogEnabled = false;
                    CameraApplication.isNightMode = false;
                    MobclickAgent.onEvent(wrapper.handler.activity, "main_click_fullscreen");
                } else {
                    if (!CameraMainActivity.isCaptureReady(wrapper.handler.activity)) {
                        CameraMainActivity.showStatus(wrapper.handler.activity, "4x3");
                    }

                    CameraMainActivity.setPhotoFlag(wrapper.handler.activity, false);
                    wrapper.handler.activity.restoreFilterIcons("4x3", 0);
                    CameraApplication.isLogEnabled = false;
                    CameraApplication.isNightMode = false;
                    MobclickAgent.onEvent(wrapper.handler.activity, "main_click_photo");
                }
                break;

            // Square mode, with resetCameraState running first. hasPreviewSizeForRatio only
            // decides isAnalyticsEnabled, which is true when a 1x1 preview size exists and false
            // otherwise. The status, square flag and filter icon steps are the same in both
            // branches.
            case 0:
                wrapper.handler.activity.resetCameraState();
                if (wrapper.handler.activity.isBottomBarVisible()) {
                    CameraMainActivity.hideBottomBar(wrapper.handler.activity);
                }

                if (!CameraMainActivity.getCameraProxy(wrapper.handler.activity).hasPreviewSizeForRatio("1x1")) {
                    CameraApplication.isAnalyticsEnabled = false;
                    if (!CameraMainActivity.skipSquareStatus(wrapper.handler.activity)) {
                        CameraMainActivity.showStatus(wrapper.handler.activity, "1x1");
                    }

                    CameraMainActivity.setSquareFlag(wrapper.handler.activity, false);
                    wrapper.handler.activity.restoreFilterIcons("1x1", 0);
                } else {
                    CameraApplication.isAnalyticsEnabled = true;
                    if (!CameraMainActivity.skipSquareStatus(wrapper.handler.activity)) {
                        CameraMainActivity.showStatus(wrapper.handler.activity, "1x1");
                    }

                    CameraMainActivity.setSquareFlag(wrapper.handler.activity, false);
                    wrapper.handler.activity.restoreFilterIcons("1x1", 0);
                }

                CameraApplication.isLogEnabled = false;
                CameraApplication.isNightMode = false;
                MobclickAgent.onEvent(wrapper.handler.activity, "main_click_square");
                break;
            // Video mode. A message with what 1 goes to the UI handler before the switch, and
            // switchToVideoCapture runs only when the panel is not locked.
            case 2: {
                Message msg = Message.obtain();
                msg.what = 1;
                CameraMainActivity.getUiHandler(wrapper.handler.activity).sendMessage(msg);
                if (!CameraMainActivity.isPanelLocked(wrapper.handler.activity)) {
                    CameraMainActivity.switchToVideoCapture(wrapper.handler.activity);
                }

                CameraMainActivity.setVideoFlag(wrapper.handler.activity, false);
                CameraApplication.isLogEnabled = true;
                CameraApplication.isNightMode = false;
                MobclickAgent.onEvent(wrapper.handler.activity, "main_click_video");
                break;
            }

            // Short video mode. It sends the same message as video, but the switch runs only when
            // isIdle is false. It sets isNightMode instead of isLogEnabled.
            case 3: {
                Message msg2 = Message.obtain();
                msg2.what = 1;
                CameraMainActivity.getUiHandler(wrapper.handler.activity).sendMessage(msg2);
                if (!CameraMainActivity.isIdle(wrapper.handler.activity)) {
                    CameraMainActivity.switchToVideoCapture(wrapper.handler.activity);
                }

                CameraMainActivity.setShortVideoFlag(wrapper.handler.activity, false);
                CameraApplication.isNightMode = true;
                CameraApplication.isLogEnabled = false;
                MobclickAgent.onEvent(wrapper.handler.activity, "main_click_shortvideo");
                break;
            }
        }
    }
}
