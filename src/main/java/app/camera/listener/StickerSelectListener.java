/*
 * Handles a sticker chosen from the sticker loader. If the chosen effect has the same name as the
 * activity's current beauty callback, it resets all effects and hides the cancel and gallery
 * buttons. In that case the gallery button comes back when a shot is pending or a sticker is
 * active. Any other effect goes through the apply path described below.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.effect.download.StickerLoader;
import app.camera.effect.EffectRegistry;

public class StickerSelectListener implements StickerLoader.StickerSelectCallback {
   public final CameraMainActivity activity;

   public StickerSelectListener(CameraMainActivity activity) {
      this.activity = activity;
   }

   public void onStickerSelected(EffectRegistry.EffectInfo effect) {
      // The first check means a null beauty callback always leads to the apply path.
      if(CameraMainActivity.getBeautyCallback(this.activity) != null && CameraMainActivity.getBeautyCallback(this.activity).name.equals(effect.name)) {
         this.activity.resetEffects();
         CameraMainActivity.getCancelButton(this.activity).setVisibility(View.INVISIBLE);
         CameraMainActivity.getGalleryButton(this.activity).setVisibility(View.INVISIBLE);
         // The gallery button was just hidden, and it is shown again only in these two states.
         if(CameraMainActivity.isWaitingForShot(this.activity) || CameraMainActivity.isStickerActive(this.activity)) {
            CameraMainActivity.getGalleryButton(this.activity).setVisibility(View.VISIBLE);
         }

      } else {
         // Apply path: logs the name, marks the effect active, applies the effect, then the other
         // panels drop their highlight.
         CommonUtils.logEvent(this.activity, "main_click_online_effect_para", effect.name);
         CameraMainActivity.setEffectActive(this.activity, true);
         // handleCountdown runs after the effect is marked active and before the effect is
         // applied.
         CameraMainActivity.handleCountdown(this.activity);
         CameraMainActivity.getCancelButton(this.activity).setVisibility(View.VISIBLE);
         CameraMainActivity.getHintView(this.activity).setVisibility(View.INVISIBLE);
         CameraMainActivity.applyEffect(this.activity, effect);
         CameraMainActivity.getGalleryButton(this.activity).setVisibility(View.VISIBLE);
         CameraMainActivity.refreshBottomBar(this.activity);
         CameraMainActivity.getEffectIcon(this.activity).setImageResource(2131231741);
         // The other panels drop their highlight.
         CameraMainActivity.getEffectControl(this.activity).clearSelection();
         CameraMainActivity.getCaHelper(this.activity).clearSelection();
         CameraMainActivity.getGaControl(this.activity).clearSelection();
         CameraMainActivity.getCaptureControl(this.activity).clearSelection();
         this.activity.sceneAdapter.clearSelection();
         this.activity.newAdapter.clearSelection();
         CameraMainActivity.handleXAction(this.activity);
         // Clears the application-wide isCollecting flag after the selection panels are reset.
         CameraApplication.isCollecting = false;
         // The new-user event is logged only while new_user_statistics is true, which is the
         // default when the key is absent.
         if(PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("new_user_statistics", true)) {
            MobclickAgent.onEvent(this.activity, "newuser_operation_para", "choose-sticker");
         }

      }
   }
}
