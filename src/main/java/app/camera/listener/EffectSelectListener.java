/*
 * Handles a pick in the frame-effect list. Picking the effect whose name matches the activity's
 * current beauty callback resets all effects and hides the cancel and gallery buttons. Any other
 * pick is logged, applied and shows those buttons, and it clears the selection in the other
 * effect, sticker and scene panels. All state is read and changed through the activity's static
 * accessors and public fields.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.effect.EffectRegistry;
import app.effect.download.EffectFrameAdapter;

/**
 * 特效选择监听。
 */
public class EffectSelectListener implements
        EffectFrameAdapter.OnEffectChangeListener {

    public final CameraMainActivity activity;

    public EffectSelectListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    public void onEffectSelected(EffectRegistry.EffectInfo info) {
        // A second pick of the effect already held by the beauty callback works as a toggle off.
        // With no beauty callback set, every pick takes the apply branch.
        if (CameraMainActivity.getBeautyCallback(activity) != null
                && CameraMainActivity.getBeautyCallback(activity).name
                        .equals(info.name)) {
            activity.resetEffects();
            CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
            // After the reset, the gallery button comes back only while isWaitingForShot or
            // isStickerActive holds.
            if (CameraMainActivity.isWaitingForShot(activity) || CameraMainActivity.isStickerActive(activity))
                CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
        } else {
            CommonUtils.logEvent(activity, "main_click_frame_effect_para",
                    info.name);

            CameraMainActivity.setEffectSelected(activity, true);
            CameraMainActivity.handleCountdown(activity);
            CameraMainActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getHintView(activity).setVisibility(View.INVISIBLE);
            // The hint is hidden and the cancel and gallery buttons are shown before the bottom
            // bar refresh.
            CameraMainActivity.applyEffect(activity, info);
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.refreshBottomBar(activity);
            // Swaps the effect icon image; the world-effect listener sets the same image id.
            CameraMainActivity.getEffectIcon(activity).setImageResource(2131231741);
            // The other panels drop their highlight. Unlike the world-effect listener, this
            // branch sets the collecting flag.
            CameraMainActivity.getEffectControl(activity).clearSelection();
            CameraMainActivity.getGaControl(activity).clearSelection();
            CameraMainActivity.getCaptureControl(activity).clearSelection();
            activity.stickerLoader.clearSelection();
            activity.sceneAdapter.clearSelection();
            activity.newAdapter.clearSelection();
            CameraMainActivity.onEffectApplied(activity);
            CameraApplication.isCollecting = true;
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(activity);
            // new_user_statistics defaults to true, so the new-user event keeps firing until false
            // is stored for that key.
            if (prefs.getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(activity, "newuser_operation_para",
                        "choose-sticker");
            }
        }
    }
}
