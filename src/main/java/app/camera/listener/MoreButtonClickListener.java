/*
 * Click handler for the More button. It first closes any showing popup and the sub panels and
 * resets panel state, and logs a new-user event. It then opens or closes the more panel depending
 * on the button's selected state. On the first open, it also sets the first item key according to
 * the permission check and clears the first_open_more flag.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class MoreButtonClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public MoreButtonClickListener(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // This cleanup runs before both the open path and the close path.
        if (CameraMainActivity.isPopupShowing(this.activity)) {
            CameraMainActivity.dismissPopup(this.activity);
        }
        CameraMainActivity.hideSubPanels(this.activity);
        CameraMainActivity.resetPanelState(this.activity);

        // new_user_statistics defaults to true, so this event is logged until false is stored.
        if (PreferenceManager.getDefaultSharedPreferences(
                this.activity).getBoolean(
                "new_user_statistics", true)) {
            MobclickAgent.onEvent(
                this.activity,
                "newuser_operation_para",
                "more");
        }

        // When the button is not selected, the panel is opened; otherwise it is closed.
        if (!CameraMainActivity.getMoreButton(
                this.activity).isSelected()) {
            // first_open_more defaults to true and is stored as false at the end of this block, so
            // the block runs once per stored flag.
            if (PreferenceManager.getDefaultSharedPreferences(
                    this.activity).getBoolean(
                    "first_open_more",
                    true)) {
                // Slot 0 of the item keys becomes hdr_off when needsPermissionCheck returns true
                // and hdr_useless when it returns false. The beauty engine is refreshed after the
                // key changes.
                if (this.activity.needsPermissionCheck()) {
                    CameraMainActivity.getMoreItemKeys(
                        this.activity).set(0, "hdr_off");
                } else {
                    CameraMainActivity.getMoreItemKeys(
                        this.activity).set(0, "hdr_useless");
                }
                this.activity.beautyEngine.refresh();
                AnalyticsHelper.putBoolean(
                    this.activity, "first_open_more", false);
            }
            CameraMainActivity.openMorePanel(this.activity);
            // 100 ms after the panel opens, PanelHideRunnable refreshes the effect manager.
            CameraMainActivity.getMoreButton(
                this.activity).postDelayed(
                new PanelHideRunnable(this), 100L);
        } else {
            CameraMainActivity.closeMorePanel(this.activity);
        }
    }
}
