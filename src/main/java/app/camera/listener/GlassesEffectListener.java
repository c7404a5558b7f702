/*
 * Handles a tap on a glasses effect. Tapping the effect that is already active turns effects off.
 * Any other tap applies the effect, shows the cancel and gallery buttons, clears the selection in
 * the other effect panels and reports the choice to analytics. Which effect counts as active is
 * decided by the name on getBeautyCallback.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.effect.download.GlassesAdapter;
import app.camera.effect.EffectRegistry;

public class GlassesEffectListener implements GlassesAdapter.OnEffectChangeListener {

    public final CameraMainActivity activity;

    public GlassesEffectListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onEffectSelected(EffectRegistry.EffectInfo effectInfo) {
        // A null active effect or a different name falls through to applying the new one. After a
        // reset, the gallery button stays visible only while a shot is pending or a sticker is
        // active.
        if (CameraMainActivity.getBeautyCallback(activity) != null && CameraMainActivity.getBeautyCallback(activity).name.equals(effectInfo.name)) {
            activity.resetEffects();
            CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
            if (CameraMainActivity.isWaitingForShot(activity) || CameraMainActivity.isStickerActive(activity)) {
                CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
            }
        } else {
            EventLogger.logEvent(activity, "main_click_glasses_effect_para", effectInfo.name);
            CameraMainActivity.setEffectActive(activity, true);
            CameraMainActivity.handleCountdown(activity);
            CameraMainActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getHintView(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.applyEffect(activity, effectInfo);
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.refreshBottomBar(activity);
            CameraMainActivity.getEffectIcon(activity).setImageResource(2131231741);
            // The other panels drop their highlight.
            CameraMainActivity.getEffectControl(activity).clearSelection();
            CameraMainActivity.getCaHelper(activity).clearSelection();
            CameraMainActivity.getCaptureControl(activity).clearSelection();
            // Unlike the scenes path, this clears sceneAdapter and leaves getGaControl's selection
            // alone.
            activity.stickerLoader.clearSelection();
            activity.sceneAdapter.clearSelection();
            activity.newAdapter.clearSelection();
            CameraMainActivity.handleXAction(activity);
            // Cleared here, whereas the scenes path sets it to true.
            CameraApplication.isCollecting = false;
            // The new-user event is sent while new_user_statistics is true, which is also the
            // value when the key is absent.
            boolean newUserStatistics = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true);
            if (newUserStatistics) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "choose-sticker");
            }
        }
    }
}
