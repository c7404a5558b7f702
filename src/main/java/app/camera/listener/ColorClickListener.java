/*
 * Toggles the color-effect panel of the main camera activity. The bottom toolbar's selected state
 * acts as the open flag. A click while it is selected closes the panel and hides the value and
 * focus views. Otherwise the click logs an analytics event, opens the panel, and shows the stored
 * color preference in the value text. It then closes every other settings panel and starts the
 * value-text timer with a ColorTask.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.MarqueeTextView;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class ColorClickListener implements View.OnClickListener {
   public final CameraMainActivity activity;
   public final SharedPreferences preferences;

   public ColorClickListener(CameraMainActivity activity, SharedPreferences preferences) {
      this.activity = activity;
      this.preferences = preferences;
   }

   @Override
   public void onClick(View v) {
      // Selected means the color panel is open, so this click closes it instead of reopening it.
      if(CameraMainActivity.getBottomToolbar(this.activity).isSelected()) {
         this.activity.closeColorPanel();
         CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
         CameraMainActivity.getFocusView(this.activity).setVisibility(View.INVISIBLE);
      } else {
         MobclickAgent.onEvent(this.activity, "pro_click_color");
         // Marking the toolbar selected here is what makes the next click take the closing branch.
         CameraMainActivity.getBottomToolbar(this.activity).setSelected(true);
         CameraMainActivity.getGridButton(this.activity).setImageResource(2131231134);
         CameraMainActivity.getSceneImage(this.activity).setVisibility(View.GONE);
         CameraMainActivity.getFilterList2(this.activity).setVisibility(View.VISIBLE);
         CameraMainActivity.getFocusView(this.activity).setVisibility(View.VISIBLE);
         MarqueeTextView effectNameText = CameraMainActivity.getEffectNameText(this.activity);
         AnalyticsHelper.setTextRes(this.activity, 2131099910, effectNameText);
         // The value text stays invisible while its content is replaced; only the scheduled timer
         // task decides what happens to it next.
         CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
         String colorEffect = this.preferences.getString("preference_color", "none");
         // The stored value "none" is shown as "standard", and any other value is shown as stored,
         // so "none" never appears on screen; both go through toTitleCase.
         String text = colorEffect.equals("none") ? "standard" : colorEffect;
         CameraMainActivity.getValueText(this.activity).setText(CommonUtils.toTitleCase(text));
         // The other five panels are closed so that only the color panel is left open.
         this.activity.closeIsoPanel();
         this.activity.closeShutterSpeedPanel();
         this.activity.closeWhiteBalancePanel();
         this.activity.closeExposurePanel();
         this.activity.closeFocusPanel();
         this.activity.scheduleValueTextTimer(this.activity.new ColorTask(null));
      }
   }
}
