/*
 * Handles shutter presses. Every press first prepares the shutter and hides popups. Unless a
 * countdown is running, it then logs a shutter or selfie event, starts capture and checks the shot
 * count. Outside night mode it takes a picture unless ClickGuard reports a repeat. In night mode
 * it either starts a recording sequence, which sets the activity's capture-busy flag, or, when
 * paused, ends that sequence and clears the flag.
 */
package app.camera.listener;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.umeng.analytics.MobclickAgent;

import app.util.ClickGuard;

public class ShutterClickListener implements TakePhotoButton.ClickListener {

    public final CameraMainActivity activity;

    public ShutterClickListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void onShutterPressed() {
        CameraMainActivity.prepareShutter(activity);
        CameraMainActivity.hidePopupViews(activity);
        if (!CameraMainActivity.isCountingDown(activity)) {
            // Without a renderer, the press counts as a normal shutter press, never a selfie one.
            if (CameraMainActivity.getGlRender(activity) != null
            ) {
                if (CameraMainActivity.getGlRender(activity).isSelfie) {
                    MobclickAgent.onEvent(activity, "main_click_selfieshutter");
                    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                    // A missing key counts as a new user, since the default is true.
                    boolean isNewUser = sp.getBoolean("new_user_statistics", true);
                    if (isNewUser) {
                        MobclickAgent.onEvent(activity, "newuser_operation_para", "selfie");
                    }
                } else {
                    MobclickAgent.onEvent(activity, "main_click_shutter");
                    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                    boolean isNewUser = sp.getBoolean("new_user_statistics", true);
                    if (isNewUser) {
                        MobclickAgent.onEvent(activity, "newuser_operation_para", "shutter");
                    }
                }
            } else {
                MobclickAgent.onEvent(activity, "main_click_shutter");
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                boolean isNewUser = sp.getBoolean("new_user_statistics", true);
                if (isNewUser) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "shutter");
                }
            }
            CameraMainActivity.startCapture(activity);
            // The event fires only when the count is exactly 3, not for later shots.
            int imageCount = CameraMainActivity.getShotCount(activity);
            if (imageCount == 3) {
                MobclickAgent.onEvent(activity, "main_click_3times");
            }
        }
        if (!CameraApplication.isNightMode) {
            // ClickGuard is keyed by this id; a press it reports as a repeat takes no picture.
            if (!ClickGuard.isRepeat(2131297502)) {
                CameraMainActivity.takePicture(activity);
            }
        } else {
            // While a capture is running, a night-mode press does nothing further.
            if (!CameraMainActivity.isCapturing(activity)) {
                if (!CameraMainActivity.isPausedState(activity)) {
                    try {
                        String[] permissions = {Manifest.permission.RECORD_AUDIO};
                        // Without the audio permission the sequence stops here, before any view
                        // changes and before the busy flag is set.
                        if (!PermissionUtils.isGranted(permissions)) {
                            CameraMainActivity.handlePermissionDenied(activity);
                            return;
                        }
                        if (activity.hasStickers()) {
                            CameraMainActivity.getStickerView(activity).clear();
                        }
                        // The timer's focus hide and the countdown are cancelled first, and popups
                        // are hidden again after the cancels.
                        if (activity.isTimerRunning()) {
                            activity.cancelFocusHide();
                        }
                        activity.cancelCountdown();
                        CameraMainActivity.hidePopupViews(activity);

                        CameraMainActivity.resetRecording(activity);
                        CameraMainActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
                        // The 1.3 scale applies only to ratios strictly between 1.8 and 1.9;
                        // ratios of 1.8, 1.9 and 2.0 all get 1.2.
                        if (CameraMainActivity.screenRatio > 1.8 && CameraMainActivity.screenRatio < 1.9) {
                            CameraMainActivity.getProgressBar(activity).animate().scaleX(1.3f).scaleY(1.3f).setDuration(350).start();
                        } else {
                            CameraMainActivity.getProgressBar(activity).animate().scaleX(1.2f).scaleY(1.2f).setDuration(350).start();
                        }
                        // sent once the 350 ms scale animation has run
                        CameraMainActivity.getMessageHandler(activity).sendEmptyMessageDelayed(275, 350);
                        // Set last, so an exception in any earlier step leaves the flag unset;
                        // such exceptions are printed and swallowed.
                        CameraMainActivity.setCaptureBusy(activity, true);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else {

                    // The first paused press clears isFirstLaunch, so later paused presses take
                    // the else branch.
                    if (CameraApplication.isFirstLaunch) {
                        CameraApplication.isFirstLaunch = false;
                        if (CameraMainActivity.getShutterButton(activity) != null) {
                            // Here any ratio above 1.8 picks the first image, a wider range than
                            // the 1.8 to 1.9 band used for the progress bar scale.
                            if (CameraMainActivity.screenRatio > 1.8) {
                                CameraMainActivity.getShutterButton(activity).setImageResource(2131231442);
                            } else {
                                CameraMainActivity.getShutterButton(activity).setImageResource(2131231435);
                            }
                        }

                        // If 1200 to 10000 ms have elapsed since start, inclusive, the sequence
                        // finishes now and the recording stops. Otherwise the reset is posted for
                        // 1900 ms after start. For example, 500 ms elapsed gives a 1400 ms delay.
                        // Past 10000 ms the delay is negative, and Handler runs it as soon as
                        // possible.
                        if (System.currentTimeMillis() - CameraMainActivity.getStartTime(activity) >= 1200 && System.currentTimeMillis() - CameraMainActivity.getStartTime(activity) <= 10000) {
                            CameraMainActivity.resetRecording(activity);
                            CameraMainActivity.restoreShutterButton(activity);
                            CameraMainActivity.refreshMask(activity);
                            if (CameraMainActivity.getCameraProxy(activity) != null) {
                                CameraMainActivity.getCameraProxy(activity).onShutterEnd();
                                CameraMainActivity.onPhotoScheduled(activity);
                            }
                        } else {
                            // Handler() binds to the calling thread's Looper, and
                            // ResetMainViewRunnable receives this listener.
                            new Handler().postDelayed(new ResetMainViewRunnable(this), 1900 - (System.currentTimeMillis() - CameraMainActivity.getStartTime(activity)));
                        }
                    } else {
                        // Removing pending 275 messages stops the one sent by the start branch
                        // from arriving after this reset.
                        CameraMainActivity.getMessageHandler(activity).removeMessages(275);
                        CameraMainActivity.restoreShutterButton(activity);
                        CameraMainActivity.refreshMask(activity);
                        CameraMainActivity.resetRecording(activity);
                    }

                    // Cleared in both paused branches, including when the reset has only been
                    // posted for later.
                    CameraMainActivity.setCaptureBusy(activity, false);
                }
            }
        }


    }
}
