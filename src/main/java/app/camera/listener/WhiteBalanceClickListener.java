/*
 * Toggles the white-balance panel of the main camera activity. The top toolbar's selected state
 * acts as the open flag. Opening the panel logs an event and shows the effect list. It also writes
 * the stored white-balance preference, defaulting to "auto", into the value text through
 * toTitleCase. It then closes the other five panels and starts the value-text timer with a
 * WhiteBalanceTask. After either branch, the filter scroller may scroll by one toolbar width.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.MarqueeTextView;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class WhiteBalanceClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;
    public final SharedPreferences preferences;

    public WhiteBalanceClickListener(CameraMainActivity activity, SharedPreferences sp) {
        this.activity = activity;
        this.preferences = sp;
    }

    @Override
    public void onClick(View v) {
        // Selected means the white-balance panel is open, so this click closes it and hides the
        // value and focus views.
        if (CameraMainActivity.getTopToolbar(this.activity).isSelected()) {
            this.activity.closeWhiteBalancePanel();
            CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getFocusView(this.activity).setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(this.activity, "pro_click_wb");
            CameraMainActivity.getTopToolbar(this.activity).setSelected(true);
            CameraMainActivity.getLightButton2(this.activity).setImageResource(2131231544);
            CameraMainActivity.getSceneImage(this.activity).setVisibility(View.GONE);
            CameraMainActivity.getEffectList(this.activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getFocusView(this.activity).setVisibility(View.VISIBLE);
            MarqueeTextView effectNameText = CameraMainActivity.getFilterNameText(this.activity);
            AnalyticsHelper.setTextRes(this.activity, 2131099910, effectNameText);
            CameraMainActivity.getValueText(this.activity).setVisibility(View.INVISIBLE);
            String whiteBalance = this.preferences.getString("preference_white_balance", "auto");
            CameraMainActivity.getValueText(this.activity).setText(CommonUtils.toTitleCase(whiteBalance));
            // The other panels are closed only after this one is marked selected, which leaves the
            // white-balance panel as the only one open.
            this.activity.closeIsoPanel();
            this.activity.closeShutterSpeedPanel();
            this.activity.closeColorPanel();
            this.activity.closeExposurePanel();
            this.activity.closeFocusPanel();
            this.activity.scheduleValueTextTimer(this.activity.new WhiteBalanceTask(null));
        }
        // Runs after either branch. The scroller moves by the top toolbar's width unless
        // isSettingsOpen reports true, and setPanelVisible(true) is called in every case.
        if (!CameraMainActivity.isSettingsOpen(this.activity)) {
            CameraMainActivity.getFilterScroller(this.activity).smoothScrollBy(CameraMainActivity.getTopToolbar(this.activity).getWidth(), 0);
        }
        CameraMainActivity.setPanelVisible(this.activity, true);
    }
}
