/*
 * Handles a tap on the filters control. It closes the more panel if it is open and logs analytics
 * events. Unless magic is enabled, it switches the bottom area to the filter list and, on the
 * first open only, shows a hint dialog. With magic enabled it calls stopVideoRecording instead.
 * The first-open flag lives in default shared preferences and is cleared straight after the dialog
 * is shown.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class FiltersClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public FiltersClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The more button's selected state is treated as the more panel being open, so that panel
        // is closed before the filter panel takes its place.
        if (CameraMainActivity.getMoreButton(activity).isSelected()) {
            CameraMainActivity.closeMorePanel(activity);
        }

        MobclickAgent.onEvent(activity, "main_click_filters");
        // The extra event is sent only while new_user_statistics is true, and it reads as true
        // when the key is absent.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
            MobclickAgent.onEvent(activity, "newuser_operation_para", "filter");
        }
        boolean magicEnabled = CameraMainActivity.isMagicEnabled(activity);

        // In this branch only the filter recycler and the settings button are made visible. The
        // other panels are hidden, and three views looked up by id are taken out of the layout
        // with GONE.
        if (!magicEnabled) {
            CameraMainActivity.setFilterPanelOpen(activity, true);
            CameraMainActivity.getScrollView(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getModeRecycler(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getCounter(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getFilterRecycler(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getStickerListView(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getBottomRecycler(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getScrollContainer(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getSettingsButton(activity).setVisibility(View.VISIBLE);

            activity.findViewById(2131297396).setVisibility(View.GONE);
            activity.findViewById(2131296692).setVisibility(View.GONE);
            activity.findViewById(2131296686).setVisibility(View.GONE);

            CameraMainActivity.updateFilterPanelLayout(activity);
            // Waiting for a shot takes precedence: the shutter is shown and the flash button
            // hidden. Otherwise the flash button is hidden only while recording.
            if (CameraMainActivity.isWaitingForShot(activity)) {
                CameraMainActivity.getShutterButton(activity).setVisibility(View.VISIBLE);
                CameraMainActivity.getFlashButtonView(activity).setVisibility(View.INVISIBLE);
            } else if (CameraMainActivity.isRecordingFlag(activity)) {
                CameraMainActivity.getFlashButtonView(activity).setVisibility(View.INVISIBLE);
            }

            // Show the hint dialog only the first time the filters are opened
            boolean firstOpen = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_first_open_filter", true);
            if (firstOpen) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle(activity.getResources().getString(2131689661));

                builder.setMessage(activity.getResources().getString(2131689660));

                // The dialog can't be cancelled with back or an outside touch, so it closes only
                // through its positive button, whose handler DialogShowListener installs once the
                // dialog is shown.
                builder.setCancelable(false);

                // The listener is null here because the button's click behaviour is set in
                // DialogShowListener.onShow.
                builder.setPositiveButton(activity.getResources().getString(2131689671), null);
                AlertDialog dialog = builder.create();

                dialog.setOnShowListener(
                        new DialogShowListener(this, dialog));

                // If show throws, the exception is only printed and the flag below is still
                // cleared, so the hint is not offered again.
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preference_first_open_filter", false).apply();
                return;
            }

        } else {
            CameraMainActivity.stopVideoRecording(activity);
        }

    }
}
