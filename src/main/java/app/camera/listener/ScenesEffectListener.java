/*
 * Handles scene effect choices. A null choice clears the effects and restores the tilt-shift
 * overlay state, and a tap on the active effect turns it off. Any other choice applies the effect,
 * prepares beautyEngine, clears the other panels' selections and reports it to analytics. As in
 * GlassesEffectListener, the active effect is judged by the name on getBeautyCallback.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.effect.download.SceneAdapter;
import app.camera.effect.EffectRegistry;

public class ScenesEffectListener implements SceneAdapter.OnEffectChangeListener {

    public final CameraMainActivity activity;

    public ScenesEffectListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onSceneSelected(EffectRegistry.EffectInfo effectInfo) {
        // Null means the selection was cleared. Besides resetting effects, this branch resets the
        // last click time and hides the hint view, which the toggle-off branch below leaves alone.
        if (effectInfo == null) {
            activity.resetEffects();
            CameraMainActivity.resetLastClickTime(activity);
            CameraMainActivity.refreshBottomBar(activity);
            CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getHintView(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);

            // Either flag is enough to show the overlay; it is hidden only when both are false.
            boolean mivaVanActive = activity.isMivaVanOn();
            // The tilt-shift overlay comes back if the more-menu's blur (entry 7) is round or
            // linear; otherwise it is hidden.
            if (mivaVanActive || activity.isTiltLineShift()) {
                CameraMainActivity.showTiltShift(activity);
            } else {
                CameraMainActivity.hideTiltShift(activity);
            }
            CameraMainActivity.refreshEffectList(activity);
        } else {
            // Tapping the active effect again switches it off; the gallery button then stays only
            // while a shot is pending or a sticker is active.
            if (CameraMainActivity.getBeautyCallback(activity) != null && CameraMainActivity.getBeautyCallback(activity).name.equals(effectInfo.name)) {
                activity.resetEffects();
                CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
                if (CameraMainActivity.isWaitingForShot(activity) || CameraMainActivity.isStickerActive(activity)) {
                    CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
                }
            } else {
                EventLogger.logEvent(activity, "main_click_scenes_effect_para", effectInfo.name);
                CameraMainActivity.setEffectActive(activity, true);
                CameraMainActivity.handleCountdown(activity);
                CameraMainActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
                CameraMainActivity.getHintView(activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.applyEffect(activity, effectInfo);
                CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
                CameraMainActivity.refreshBottomBar(activity);
                // Unlike the glasses path, this also refreshes the beauty buttons and the
                // more-menu.
                CameraMainActivity.refreshBottomBar(activity);
                activity.beautyEngine.prepare();
                CameraMainActivity.getEffectIcon(activity).setImageResource(2131231741);
                // The other panels drop their highlight.
                CameraMainActivity.getEffectControl(activity).clearSelection();
                CameraMainActivity.getCaHelper(activity).clearSelection();
                // This path clears getGaControl but not sceneAdapter, the reverse of the glasses
                // path, so sceneAdapter keeps its selection.
                CameraMainActivity.getGaControl(activity).clearSelection();
                CameraMainActivity.getCaptureControl(activity).clearSelection();
                activity.stickerLoader.clearSelection();
                activity.newAdapter.clearSelection();
                CameraMainActivity.handleXAction(activity);
                // Set to true here, while the glasses path clears it.
                CameraApplication.isCollecting = true;
                // Defaults to true, so the event is sent until new_user_statistics is stored as
                // false.
                boolean newUserStatistics = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true);
                if (newUserStatistics) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "choose-sticker");
                }
            }
        }
    }
}
