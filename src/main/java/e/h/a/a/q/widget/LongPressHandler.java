/*
 * Handles message 0, which carries a MotionEvent, on the TakePhotoButton's behalf; other message
 * codes are ignored. If the touch has moved little along X since touch-down, the long press is
 * marked pending. Then, through the button's long-click listener, it either begins video recording
 * or starts burst capture. The listener must be a TakePhotoTouchListener.
 */
package e.h.a.a.q.widget;

import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.umeng.analytics.MobclickAgent;

import app.camera.listener.TakePhotoTouchListener;

public class LongPressHandler extends Handler {
    public final TakePhotoButton button;

    public LongPressHandler(TakePhotoButton takePhotoButton) {
        this.button = takePhotoButton;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Only the X axis is checked, with a 20-pixel tolerance. For example, with
                // touch-down at 100, an event at 115 (15 away) counts as a long press, while one
                // at 125 does nothing.
                if (Math.abs(((MotionEvent) message.obj).getX() - TakePhotoButton.getTouchDownX(this.button)) <= 20.0f) {
                    // Marked pending even when no long-click listener is set.
                    TakePhotoButton.setLongPressPending(this.button, true);
                    if (TakePhotoButton.getLongClickListener(this.button) != null) {
                        TakePhotoTouchListener touchListener = (TakePhotoTouchListener) TakePhotoButton.getLongClickListener(this.button);
                        // Counts this gesture only while "new_user_statistics" is true; the flag
                        // defaults to true when it is missing.
                        if (PreferenceManager.getDefaultSharedPreferences(touchListener.activity).getBoolean("new_user_statistics", true)) {
                            MobclickAgent.onEvent(touchListener.activity, "newuser_operation_para", "longpress-shutter");
                        }
                        // Long press starts video recording in video mode, otherwise burst capture
                        if (CameraApplication.isLogEnabled && !CameraMainActivity.isBusy(touchListener.activity)) {
                            try {
                                // Without RECORD_AUDIO this only asks for the permission, so this
                                // long press does not start recording.
                                if (!PermissionUtils.isGranted(new String[]{"android.permission.RECORD_AUDIO"})) {
                                    CameraMainActivity.requestAudioPermission(touchListener.activity);
                                } else {
                                    // The popup and menu are closed before the capture is
                                    // prepared, so they do not stay over the recording views.
                                    if (touchListener.activity.isPopupShowing()) {
                                        CameraMainActivity.getPopup(touchListener.activity).dismiss();
                                    }
                                    if (touchListener.activity.isMenuShowing()) {
                                        touchListener.activity.hideMenu();
                                    }
                                    touchListener.activity.prepareCapture();
                                    CameraMainActivity.prepareVideoRecording(touchListener.activity);
                                    CameraMainActivity.updateRecordingViews(touchListener.activity);
                                    CameraMainActivity.getRecordButtonView(touchListener.activity).setVisibility(0);
                                    // Screens with a ratio strictly between 1.8 and 1.9 scale the
                                    // record button to 1.3; all others scale it to 1.2. Both scale
                                    // over 350 ms.
                                    if (CameraMainActivity.screenRatio > 1.8 && CameraMainActivity.screenRatio < 1.9) {
                                        CameraMainActivity.getRecordButtonView(touchListener.activity).animate().scaleX(1.3f).scaleY(1.3f).setDuration(350L).start();
                                    } else {
                                        CameraMainActivity.getRecordButtonView(touchListener.activity).animate().scaleX(1.2f).scaleY(1.2f).setDuration(350L).start();
                                    }
                                    // The 350 ms delay matches the scale animation, so message 275
                                    // arrives when the button has finished growing.
                                    CameraMainActivity.getRecordHandler(touchListener.activity).sendEmptyMessageDelayed(275, 350L);
                                }
                            } catch (Exception e) {
                                // Exceptions are only printed, so any steps already done above,
                                // such as showing the record button, are not undone.
                                e.printStackTrace();
                            }
                        } else if (!CameraMainActivity.isCaptureLocked(touchListener.activity)
                                && !((String) CameraMainActivity.getHdrModes(touchListener.activity).get(0)).equals("hdr_on")
                                && !CameraMainActivity.isBusy(touchListener.activity)) {
                            CameraMainActivity.setBurstMode(touchListener.activity, true);
                            touchListener.activity.prepareCapture();
                            // Set before the first burst message is sent, so the burst handler
                            // sees it on its first run.
                            CameraApplication.isInitialized = true;
                            CameraMainActivity.getBurstHandler(touchListener.activity).sendEmptyMessage(0);
                        }
                    }
                    return;
                }
                return;
            default:
        }
    }
}
