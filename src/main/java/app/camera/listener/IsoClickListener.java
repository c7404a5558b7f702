/*
 * Toggles the ISO panel of the main camera activity. The ISO button holds the open flag in its
 * selected state and also changes its own image. Opening the panel logs an event and shows the
 * thumbnail list. It also writes the stored ISO preference into the value text and closes the
 * other five panels. It then starts the value-text timer with an IsoTask.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.MarqueeTextView;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class IsoClickListener implements View.OnClickListener {
   public final CameraMainActivity activity;
   public final SharedPreferences preferences;

   public IsoClickListener(CameraMainActivity activity, SharedPreferences preferences) {
      this.activity = activity;
      this.preferences = preferences;
   }

   @Override
   public void onClick(View v) {
      // Selected means the ISO panel is open, so this click closes it and hides the value and
      // focus views.
      if(CameraMainActivity.getIsoButton(this.activity).isSelected()) {
         this.activity.closeIsoPanel();
         CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
         CameraMainActivity.getFocusView(this.activity).setVisibility(View.INVISIBLE);
      } else {
         MobclickAgent.onEvent(this.activity, "pro_click_iso");
         CameraMainActivity.getIsoButton(this.activity).setSelected(true);
         CameraMainActivity.getIsoButton(this.activity).setImageResource(2131231331);
         CameraMainActivity.getSceneImage(this.activity).setVisibility(View.GONE);
         CameraMainActivity.getThumbnailList(this.activity).setVisibility(View.VISIBLE);
         CameraMainActivity.getFocusView(this.activity).setVisibility(View.VISIBLE);
         MarqueeTextView titleText = CameraMainActivity.getModeNameText(this.activity);
         AnalyticsHelper.setTextRes(this.activity, 2131099910, titleText);
         CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
         // If no ISO has been stored, "auto" is used and passed through toTitleCase like any other
         // value.
         String iso = this.preferences.getString("preference_iso", "auto");
         CameraMainActivity.getValueText(this.activity).setText(CommonUtils.toTitleCase(iso));
         // Closing the other panels after this one is marked selected leaves the ISO panel as the
         // only one open.
         this.activity.closeShutterSpeedPanel();
         this.activity.closeColorPanel();
         this.activity.closeWhiteBalancePanel();
         this.activity.closeExposurePanel();
         this.activity.closeFocusPanel();
         this.activity.scheduleValueTextTimer(this.activity.new IsoTask(null));
      }

   }
}
