/*
 * Applies or toggles a local effect when its row is tapped, first storing the tapped position as
 * the adapter's selection. If a listener is set, it is cast to CameraMainActivityCallback and
 * drives the camera activity. Tapping the effect the activity already holds resets the effects and
 * hides the buttons. Tapping any other effect makes it active, updates the buttons and icon,
 * clears the other panels' selections and sends analytics events.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;

import app.camera.effect.EffectRegistry;
import app.camera.listener.CameraMainActivityCallback;
import app.camera.listener.CommonUtils;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final int position;

    public EffectClickListener(final EffectAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EffectAdapter adapter = this.adapter;
        // The selection is updated before the listener check, so the highlight moves even when no
        // listener is set.
        adapter.selectedIndex = this.position;
        adapter.notifyDataSetChanged();
        EffectAdapter adapter2 = this.adapter;
        EffectAdapter.EffectChangeListener listener = adapter2.listener;
        if (listener != null) {
            EffectRegistry.EffectResource effect = adapter2.effects.get(this.position);
            // The listener must be a CameraMainActivityCallback; any other implementation makes
            // this cast throw ClassCastException.
            CameraMainActivityCallback callback = (CameraMainActivityCallback) listener;
            // The null check comes first so equals is called only on an existing effect; a match
            // means the same effect was tapped a second time.
            if (CameraMainActivity.getFilterCallback(callback.activity) != null && CameraMainActivity.getFilterCallback(callback.activity).equals(effect)) {
                callback.activity.resetEffects();
                CameraMainActivity.getCancelButton(callback.activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getGalleryButton(callback.activity).setVisibility(View.INVISIBLE);
                // After a reset the gallery button stays hidden unless a shot is pending or a
                // sticker is active.
                if (CameraMainActivity.isWaitingForShot(callback.activity) || CameraMainActivity.isStickerActive(callback.activity)) {
                    CameraMainActivity.getGalleryButton(callback.activity).setVisibility(View.VISIBLE);
                }
            } else {
                // Logs the effect's index in EffectRegistry.effects, which is -1 if the effect
                // is not in that list.
                CommonUtils.logEvent(callback.activity, "main_click_local_effect_para", String.valueOf(EffectRegistry.effects.indexOf(effect)));
                CameraMainActivity.setEffectActive(callback.activity, true);
                CameraMainActivity.handleCountdown(callback.activity);
                CameraMainActivity.getCancelButton(callback.activity).setVisibility(View.VISIBLE);
                CameraMainActivity.getHintView(callback.activity).setVisibility(View.INVISIBLE);
                CameraMainActivity.getGalleryButton(callback.activity).setVisibility(View.VISIBLE);
                CameraMainActivity.getEffectIcon(callback.activity).setImageResource(2131231741);
                CameraMainActivity.triggerA(callback.activity);
                // The beauty state is cleared for every effect except the first entry of
                // EffectRegistry.effects.
                if (!effect.equals(EffectRegistry.effects.get(0))) {
                    CameraMainActivity.setBeautyState(callback.activity, (EffectRegistry.EffectResource) null);
                }
                CameraMainActivity.handleXAction(callback.activity);
                CameraMainActivity.setSelectedEffect(callback.activity, effect);
                // Selections in the other panels and adapters are cleared so only this effect
                // appears chosen.
                CameraMainActivity.getCaHelper(callback.activity).clearSelection();
                CameraMainActivity.getGaControl(callback.activity).clearSelection();
                CameraMainActivity.getCaptureControl(callback.activity).clearSelection();
                callback.activity.stickerLoader.clearSelection();
                callback.activity.sceneAdapter.clearSelection();
                callback.activity.newAdapter.clearSelection();
                // Reset on each new effect choice.
                CameraApplication.isCollecting = false;

                if (effect.name.equals("10012_2")) {
                    MobclickAgent.onEvent(callback.activity, "main_click_firststicker"); // 在main页面点击在main页面点击第一个特效
                }


                // The preference defaults to true, so the new-user event is sent until something
                // stores false under that key.
                if (PreferenceManager.getDefaultSharedPreferences(callback.activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(callback.activity, "newuser_operation_para", "choose-sticker");
                }
            }
        }
    }
}
