/*
 * Leaves the image viewer for the album grid, throttled by the shared 1000 ms timestamp. When the
 * viewer was opened from the gallery, it records that the grid should reload from storage, sends a
 * reload signal if a refresh is pending or a favorite changed, and finishes. Otherwise it records
 * that no reload is needed, starts a production screen for the viewer's folder and finishes.
 * Analytics events are sent on both paths.
 */
package app.editor.ui;

import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.camera.catalog.ImageLauncher;
import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

public class ShowAlbumListener implements View.OnClickListener{
    public final ShowProductionImageActivity activity;

    public ShowAlbumListener(ShowProductionImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(System.currentTimeMillis()- ShowProductionImageActivity.getFileTime(activity) > 1000) {
            // The new-user event is sent only while "new_user_statistics" is true, which is its
            // default.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(activity, "newuser_operation_para", "picture-albums2");
            }
            MobclickAgent.onEvent(activity, "gallery_click_album");
            // The "is_select_image_from_gallery" preference, false by default, chooses between
            // returning to the existing grid and launching a new one.
            if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_image_from_gallery", false)) {
                AnalyticsHelper.putBoolean(activity, "is_reload_image_from_sdcard", true);
                // The signal is sent only when something changed, for example after
                // FavoriteClickListener sets imageChanged to true.
                if(ShowProductionImageActivity.isRefreshPending(activity)||ShowProductionImageActivity.isImageChanged(activity))
                    AnalyticsHelper.sendSignal("reload_image_from_sdcard", activity);
                activity.finish();
                // Returning uses only an exit animation, while launching below uses only an enter
                // animation.
                activity.overridePendingTransition(0, AnimIds.activity_out);
            }else{
                AnalyticsHelper.putBoolean(activity, "is_reload_image_from_sdcard", false);
                ImageLauncher.startProduction(activity, 1, true, 0, ShowProductionImageActivity.getFolderPath(activity));
                activity.finish();
                activity.overridePendingTransition(AnimIds.activity_in, 0);
            }
            ShowProductionImageActivity.setFileTime(activity, System.currentTimeMillis());
        }
    }
}
