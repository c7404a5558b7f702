package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.effect.EffectRegistry;
import app.effect.download.SummerStickerAdapter;

public class SummerEffectSelectListener implements SummerStickerAdapter.WorldEffectListener {

    public final CameraMainActivity activity;

    public SummerEffectSelectListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    public void onEffectSelected(EffectRegistry.EffectInfo data) {
        // Picking the effect that is already applied (matched by name) turns it off. Effects are
        // reset, and cancel and gallery are hidden as INVISIBLE (4), so they keep their layout
        // space. Gallery comes back while waiting for a shot or while a sticker is active.
        if (CameraMainActivity.getBeautyCallback(activity) != null &&
                (CameraMainActivity.getBeautyCallback(activity)).name.equals(data.name)) {
            activity.resetEffects();
            CameraMainActivity.getCancelButton(activity).setVisibility(4);
            CameraMainActivity.getGalleryButton(activity).setVisibility(4);
            if (CameraMainActivity.isWaitingForShot(activity) || CameraMainActivity.isStickerActive(activity)) {
                CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
            }
            return;
        }
        EventLogger.logEvent(activity, "main_click_world_effect_para", data.name);
        // Marks the world effect active, then shows cancel and gallery and hides the hint. The
        // other panels drop their highlight.
        CameraMainActivity.setEffectActive(activity, true);
        CameraMainActivity.handleCountdown(activity);
        CameraMainActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
        CameraMainActivity.getHintView(activity).setVisibility(4);
        CameraMainActivity.applyEffect(activity, data);
        CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
        CameraMainActivity.refreshBottomBar(activity);
        CameraMainActivity.getEffectIcon(activity).setImageResource(R.drawable.ic_camera_effect_selected);
        CameraMainActivity.getEffectControl(activity).clearSelection();
        CameraMainActivity.getCaHelper(activity).clearSelection();
        CameraMainActivity.getGaControl(activity).clearSelection();
        activity.stickerLoader.clearSelection();
        activity.sceneAdapter.clearSelection();
        activity.newAdapter.clearSelection();
        CameraMainActivity.handleXAction(activity);
        // The new-user event is logged only while "new_user_statistics" is true. The preference
        // counts as true when unset.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
            MobclickAgent.onEvent(activity, "newuser_operation_para", "choose-sticker");
        }
    }
}
