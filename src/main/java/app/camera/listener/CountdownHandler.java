/*
 * Runs a countdown on the main activity's countdown text, one step per message with what equal to
 * 1. Each step decrements the count and reads it back through getCameraLevel. While the count is
 * positive, the step shows it with a fade-in animation and schedules the next step one second
 * later. When it reaches zero or below, it hides the text and calls onCountdownFinished. Messages
 * with any other what value only reach the base Handler.
 */
package app.camera.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import camera.editor.artist.cam.R;

import app.camera.base.res.AnimationResources;
import app.analytics.AnalyticsHelper;

public class CountdownHandler extends Handler {
   public final CameraMainActivity activity;

   public CountdownHandler(CameraMainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      if(msg.what == 1) {
         CameraMainActivity.decrementCountdown(activity);
         // The decrement has already happened, so a value of zero or less means this step ends the
         // countdown and no further message is sent.
         if(CameraMainActivity.getCameraLevel(this.activity) > 0) {
            CameraMainActivity.getCountdownText(this.activity).setText(AnalyticsHelper.newStringBuilder("").append(CameraMainActivity.getCameraLevel(this.activity)).toString());
            CommonUtils.playViewAnimation(CameraMainActivity.getCountdownText(this.activity), AnimationResources.context, R.anim.alpha_in, 0);
            // The next step is posted through the activity's countdownHandler field, not through
            // this instance, and arrives 1000 ms later as another what 1 message.
            Message next = this.activity.countdownHandler.obtainMessage(1);
            this.activity.countdownHandler.sendMessageDelayed(next, 1000L);
         } else {
            CameraMainActivity.getCountdownText(this.activity).setVisibility(View.GONE);
            CameraMainActivity.onCountdownFinished(this.activity);
         }
      }

      super.handleMessage(msg);
   }
}
