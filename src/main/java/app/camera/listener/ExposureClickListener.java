/*
 * Toggles the exposure panel of the main camera activity, using the db panel's selected state as
 * the open flag. Opening the panel logs an event and shows the seek bar, grid layout and focus
 * view. It also writes the current exposure value into the value text and closes the other panels.
 * On the first click in either branch, it also scrolls the filter scroller by one panel width.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.MarqueeTextView;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class ExposureClickListener implements View.OnClickListener {
   public final CameraMainActivity activity;
   
   public ExposureClickListener(CameraMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Selected means the exposure panel is open, so this click closes it and hides its value and
      // focus views.
      if(CameraMainActivity.getDbPanel(this.activity).isSelected()) {
         this.activity.closeExposurePanel();
         CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
         CameraMainActivity.getFocusView(this.activity).setVisibility(View.INVISIBLE);
      } else {
         MobclickAgent.onEvent(this.activity, "pro_click_exposure");
         CameraMainActivity.getDbPanel(this.activity).setSelected(true);
         CameraMainActivity.getRatioButton(this.activity).setImageResource(2131231223);
         CameraMainActivity.getSceneImage(this.activity).setVisibility(View.GONE);
         CameraMainActivity.getIntensitySeekBar(this.activity).setVisibility(View.VISIBLE);
         CameraMainActivity.getFocusView(this.activity).setVisibility(View.VISIBLE);
         CameraMainActivity.getGridLayout(this.activity).setVisibility(View.VISIBLE);
         MarqueeTextView effectNameText = CameraMainActivity.getTitleText(this.activity);
         AnalyticsHelper.setTextRes(this.activity, 2131099910, effectNameText);
         CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
         // For example, a value of 0.0 becomes the string "0.0" and is shown as "0". A value such
         // as 1.5 is shown unchanged as "1.5".
         String exposureCompensation = String.valueOf(CameraMainActivity.getExposureValue(this.activity));
         String text = exposureCompensation.equals("0.0") ? "0" : exposureCompensation;
         CameraMainActivity.getValueText(this.activity).setText(text);
         this.activity.closeIsoPanel();
         this.activity.closeShutterSpeedPanel();
         this.activity.closeColorPanel();
         this.activity.closeWhiteBalancePanel();
         this.activity.closeFocusPanel();
         // Starts the value-text timer with an ExposureTask after all the other panels are closed.
         this.activity.scheduleValueTextTimer(this.activity.new ExposureTask(null));
      }

      // This runs after either branch. The filter scroller moves right by the db panel's width
      // only while isExposureScrolled is false, and the flag is set just below. As a result, only
      // the first click ever scrolls.
      if(!CameraMainActivity.isExposureScrolled(this.activity)) {
         CameraMainActivity.getFilterScroller(this.activity).smoothScrollBy(CameraMainActivity.getDbPanel(this.activity).getWidth(), 0);
      }

      CameraMainActivity.setExposureScrolled(this.activity, true);
   }
}
