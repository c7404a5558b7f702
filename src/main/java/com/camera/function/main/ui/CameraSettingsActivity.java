/*
 * Settings screen that shows a settings fragment 200 ms after creation and passes along two flags
 * from the launching intent. It handles back navigation through the fragment back stack and
 * reports page start and end to the analytics SDK. updateSaveFolder writes a new save location to
 * default shared preferences only when it differs from the folder CameraHolder reports.
 */
package com.camera.function.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import camera.editor.artist.cam.R;

import com.umeng.analytics.MobclickAgent;

import app.camera.listener.ClearBackgroundRunnable;
import app.camera.listener.SettingsBackClickListener;
import app.camera.listener.SettingsFragmentRunnable;
import app.analytics.AnalyticsHelper;
import app.util.CameraHolder;

public class CameraSettingsActivity extends AppCompatActivity {
    public TextView titleView;
    public ImageButton backButton;
    public CameraHolder saveFolderPrefs;

    /**
     * Static accessor that lets other classes reach this activity's title view.
     */
    public static TextView getTitleView(CameraSettingsActivity obj) {
        return obj.titleView;
    }

    @Override
    public void onBackPressed() {
        // A count of one means only the first settings fragment is on the stack. The activity
        // finishes with a custom exit animation instead of popping to an empty screen.
        if (this.getFragmentManager().getBackStackEntryCount() == 1) {
            this.finish();
            this.overridePendingTransition(0, 2130771983);
        } else {
            this.getFragmentManager().popBackStack();
            // After popping, the title is reset to a fixed string resource.
            titleView.setText(this.getResources().getString(2131689568));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492917);
        this.saveFolderPrefs = new CameraHolder(this);
        Intent intentIn = this.getIntent();
        // Missing extras default to false.
        Boolean isCameraFacingFront = intentIn.getBooleanExtra("isCameraFacingFront", false);
        Boolean isCollageMode = intentIn.getBooleanExtra("isCollageMode", false);
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putBoolean("isCameraFacingFront", isCameraFacingFront);
        fragmentArgs.putBoolean("isCollageMode", isCollageMode);
        // The runnable, which receives the activity and this bundle, runs 200 ms later on the UI
        // thread, after the rest of onCreate has bound the views.
        this.getWindow().getDecorView().postDelayed(new SettingsFragmentRunnable(this, fragmentArgs), 200L);

        this.titleView = (TextView) findViewById(R.id.title);
        this.backButton = (ImageButton) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new SettingsBackClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page before pausing, mirroring the start-then-resume order in onResume.
        MobclickAgent.onPageEnd("CameraSettingsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CameraSettingsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Each focus gain posts another runnable, which runs 800 ms later.
            this.getWindow().getDecorView().postDelayed(new ClearBackgroundRunnable(this), 800L);
        }
    }

    public void updateSaveFolder(String value) {
        AnalyticsHelper.logDebug("updateSaveFolder: ", value);
        // A null value is ignored, and a value equal to the current folder causes no write.
        if (value != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String saveFolder = this.saveFolderPrefs.getSaveFolder();
            if (!saveFolder.equals(value)) {
                AnalyticsHelper.newMessage("changed save_folder to: ").append(saveFolderPrefs.getSaveFolder()).toString();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("preference_save_location", value);
                // apply saves the change in memory at once and writes it to disk in the
                // background.
                editor.apply();
            }
        }
    }
}
