/*
 * Dispatches taps on the more panel's items by position. Each of positions 0 to 13 first logs a
 * new-user analytics event naming its item, when new_user_statistics is true, then calls one
 * CameraMainActivity action. Positions 7 and 8 also log a second event after their action.
 * Position 13 also closes the more panel if it is still open. Any other position matches no case
 * and does nothing.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import e.h.a.a.q.whitebalance.UiRefresher;

public class MoreItemClickListener implements UiRefresher.OnItemClickListener {
    public final CameraMainActivity activity;

    public MoreItemClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Each case reads new_user_statistics from default shared preferences, and the flag
        // defaults to true, so the per-item event keeps being sent until false is stored. For
        // example, tapping position 4 with nothing stored logs "more-timer", calls toggleTimer and
        // returns.
        switch (i) {
            case 0:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-hdr");
                }

                CameraMainActivity.handleHdrClick(activity);
                return;
            case 1:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-mirror");
                }

                CameraMainActivity.toggleMirror(activity);
                return;
            case 2:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-grid");
                }

                // Position 2 is logged as "more-grid", but the action it invokes is stopCountdown.
                CameraMainActivity.stopCountdown(activity);
                return;
            case 3:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-touch");
                }

                CameraMainActivity.toggleTouch(activity);
                return;
            case 4:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-timer");
                }

                CameraMainActivity.toggleTimer(activity);
                return;
            case 5:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-sound");
                }

                CameraMainActivity.toggleSound(activity);
                return;
            case 6:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-vignette");
                }

                CameraMainActivity.toggleVignette(activity);
                return;
            case 7:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-blur");
                }

                CameraMainActivity.toggleBlur(activity);
                // This event is sent after toggleBlur on every tap, whatever the new-user flag
                // says.
                MobclickAgent.onEvent(activity, "main_click_blur");
                return;
            case 8:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-reduction");
                }

                CameraMainActivity.toggleReduction(activity);
                // Like the blur case, this event follows toggleReduction whatever the new-user
                // flag says.
                MobclickAgent.onEvent(activity, "main_click_reduction");
                return;
            case 9:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-collage");
                }

                CameraMainActivity.toggleCollage(activity);
                return;
            case 10:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-straighten");
                }

                CameraMainActivity.toggleStraighten(activity);
                return;
            case 11:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-zoomlens");
                }

                CameraMainActivity.toggleZoomLens(activity);
                return;
            case 12:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-night");
                }

                CameraMainActivity.toggleNight(activity);
                return;
            case 13:
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "more-beauty");
                }

                CameraMainActivity.toggleBeauty(activity);
                // Only the beauty item closes the panel afterwards, and only when the more button
                // is still selected; every other item leaves the panel open.
                if (CameraMainActivity.getMoreButton(activity).isSelected()) {
                    CameraMainActivity.closeMorePanel(activity);
                    // This return has the same effect as reaching the end of the switch. Case 13
                    // is the last case, so the missing break lets nothing fall through.
                    return;
                }
        }
    }
}
