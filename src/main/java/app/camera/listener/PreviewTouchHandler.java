/*
 * Handles a tap on the preview by priority. During recording it only refreshes effects and may
 * close the effect panel. Otherwise it closes an open effect panel, captures in touch mode, or
 * runs touch focus. It then hides the panels and slides the slide panel and pager overlay down
 * when those views exist.
 */
package app.camera.listener;

import android.animation.Animator;
import android.view.MotionEvent;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.control.CameraManager;
import app.analytics.AnalyticsHelper;
import app.photo.save.CameraFocusController;

public class PreviewTouchHandler implements CameraFocusController.GestureCallback {
    public final CameraMainActivity activity;

    public PreviewTouchHandler(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void handleTouch(MotionEvent event) {
        CameraMainActivity.prepareForTouch(this.activity);
        CameraMainActivity.resetTouchState(this.activity);
        if (CameraMainActivity.isVideoRecording(this.activity)) {
            CameraMainActivity.refreshEffectList(this.activity);
            // Setting index 3 equal to "touch_on" ends the handling of a tap during recording.
            if (CameraMainActivity.getSettingValues(this.activity).get(3).equals("touch_on")) {
                return;
            }
            if (CameraMainActivity.getEffectButton(this.activity).isSelected()) {
                CameraMainActivity.closeEffectPanel(this.activity);
                return;
            }
            return;
        }
        if (CameraMainActivity.getEffectButton(this.activity).isSelected()) {
            CameraMainActivity.closeEffectPanel(this.activity);
            return;
        }
        // In "touch_on" mode a tap captures a photo instead of focusing.
        if (CameraMainActivity.getSettingValues(this.activity).get(3).equals("touch_on")) {
            CameraMainActivity.captureOnTouch(this.activity);
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // The rectangle is rebuilt from the static bounds on every tap. Once those bounds are
        // zeroed below, it is empty and contains() returns false until they are set again.
        CameraMainActivity.getPreviewRect(this.activity)
                .set(CameraMainActivity.focusLeft,
                        CameraMainActivity.focusTop,
                        CameraMainActivity.focusRight,
                        CameraMainActivity.focusBottom);
        if (CameraMainActivity.getPreviewRect(this.activity).contains(x, y)) {
            if (!CameraMainActivity.isFocusAreaActive(this.activity)) {
                CameraMainActivity.onFocusAreaTouched(this.activity);
            }
            CameraMainActivity.focusLeft = 0.0f;
            CameraMainActivity.focusTop = 0.0f;
            CameraMainActivity.focusRight = 0.0f;
            CameraMainActivity.focusBottom = 0.0f;
            MobclickAgent.onEvent(this.activity, "focus_click_photo");
        }
        CameraManager camera_manager = CameraMainActivity.getCameraProxy(this.activity).cameraWrapper;
        if (camera_manager != null) {
            // Nothing happens if the wrapper is null or the preview is stopped. The lock keeps the
            // previewStarted check and the focus calls together.
            synchronized (camera_manager) {
                if (camera_manager.previewStarted) {
                    MobclickAgent.onEvent(this.activity, "main_click_screen");
                    try {
                        // resetFocus runs before onTouchFocus with this event. A RuntimeException
                        // from either is printed and reported as an analytics event, and
                        // runIfReady still runs.
                        CameraMainActivity.getCameraProxy(this.activity).resetFocus();
                        CameraMainActivity.getCameraProxy(this.activity).onTouchFocus(event);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        MobclickAgent.onEvent(this.activity, "camera_release_focus", e.getMessage());
                    }
                    CameraMainActivity.runIfReady(this.activity);
                }
            }
        }
        // This runs after focusing, so a single tap can both focus and hide the panels, but only
        // when all three views exist and no switch is running.
        if (CameraMainActivity.getSlidePanel(this.activity) != null && CameraMainActivity.getPagerOverlay(this.activity) != null
                && CameraMainActivity.getSceneImage(this.activity) != null && !CameraMainActivity.isSwitching(this.activity)) {
            int panelHeight = CameraMainActivity.getSlidePanel(this.activity).getHeight();
            // panelHeight drives both moves: the slide panel's animator targets translationY 0 to
            // that height over 300 ms, and the pager overlay moves by the same amount in 100 ms
            // while fading to full opacity.
            Animator animator = AnalyticsHelper.a(CameraMainActivity.getSlidePanel(this.activity), "translationY", new float[]{0.0f, (float) panelHeight}, 300L);
            // The scene image becomes visible only when this animator ends.
            animator.addListener(new ShowPreviewAnimatorListener(this));
            this.activity.hideMenuPanel();
            this.activity.hideSettingPanel();
            this.activity.hideModePanel();
            this.activity.hideEffectPanel();
            this.activity.hideToolPanel();
            this.activity.hideOptionPanel();
            CameraMainActivity.getFlipBackImage(this.activity).setVisibility(4);
            CameraMainActivity.getFocusView(this.activity).setVisibility(4);
            CameraMainActivity.setPanelHidden(this.activity, true);
            CameraMainActivity.getPagerOverlay(this.activity).animate().translationYBy((float) panelHeight).alpha(1.0f).setDuration(100L).start();
        }
    }
}
