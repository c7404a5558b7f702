/*
 * Handles a pick in the world-effect list with the same toggle as the frame-effect listener. The
 * effect matching the current beauty callback's name resets everything, and any other pick is
 * logged under main_click_world_effect_para and applied. Its apply branch also clears the CaHelper
 * selection but not newAdapter's, and it leaves the application's collecting flag untouched.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.effect.EffectRegistry;
import app.effect.download.NewEffectsAdapter.SceneChangeListener;

/**
 * 特效选择监听。
 */
public class WorldEffectSelectListener implements
		SceneChangeListener {

    public final CameraMainActivity activity;

	public WorldEffectSelectListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEffectSelected(EffectRegistry.EffectInfo info) {
		// With no beauty callback set, every pick takes the apply branch.
		if (CameraMainActivity.getBeautyCallback(activity) != null
				&& CameraMainActivity.getBeautyCallback(activity).name.equals(info.name)) {
			// 表明当前用户选择重复特效了，所以取消所有特效
			activity.resetEffects();
			CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
			CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
			// The gallery button comes back only while isWaitingForShot or isStickerActive holds.
			if (CameraMainActivity.isWaitingForShot(activity) || CameraMainActivity.isStickerActive(activity))
				CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
		} else {
			CommonUtils.logEvent(activity, "main_click_world_effect_para",
					info.name);
			CameraMainActivity.setEffectSelected(activity, true);
			CameraMainActivity.handleCountdown(activity);
			CameraMainActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
			CameraMainActivity.getHintView(activity).setVisibility(View.INVISIBLE);
			CameraMainActivity.applyEffect(activity, info);
			CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
			CameraMainActivity.refreshBottomBar(activity);
			CameraMainActivity.getEffectIcon(activity).setImageResource(
					2131231741);
			// The selections in the other effect, sticker and scene panels are cleared before
			// onEffectApplied runs.
			CameraMainActivity.getEffectControl(activity).clearSelection();
			CameraMainActivity.getCaHelper(activity).clearSelection();
			CameraMainActivity.getGaControl(activity).clearSelection();
			CameraMainActivity.getCaptureControl(activity).clearSelection();
			activity.stickerLoader.clearSelection();
			activity.sceneAdapter.clearSelection();
			CameraMainActivity.onEffectApplied(activity);
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(activity);
			// new_user_statistics defaults to true, so the new-user event fires until false is
			// stored for that key.
			if (prefs.getBoolean("new_user_statistics", true)) {
				MobclickAgent.onEvent(activity, "newuser_operation_para",
						"choose-sticker");
			}
		}
	}
}
