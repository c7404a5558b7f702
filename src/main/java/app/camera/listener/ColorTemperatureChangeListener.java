/*
 * Maps the color-temperature seek bar's progress onto the temperature of the GL renderer's color
 * filter. It also saves the raw progress to preferences while the bottom bar is hidden.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;

public class ColorTemperatureChangeListener implements ColorTemperatureSeekBar.OnProgressChangedListener {
    public final CameraMainActivity activity;

    public ColorTemperatureChangeListener(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
        final ColorTemperatureSeekBar seekBar,
        final int progress,
        final boolean fromUser
    ) {
        // Progress 50 is neutral and maps to 0. Below 50 the slope is 3/500, and from 50 up it is
        // 3/250. So progress 0 gives -0.3, 75 gives 25*3/250 = 0.3 and 100 gives 0.6.
        if (progress < 50) {
            CameraMainActivity.getGlRender(
                this.activity).colorFilter.temperature =
                ((progress - 50) * 3f) / 500;
        } else {
            CameraMainActivity.getGlRender(
                this.activity).colorFilter.temperature =
                ((progress - 50) * 3f) / 250;
        }

        // The value is stored only when the bottom bar is not visible. The key holds the raw
        // progress, not the mapped temperature, and apply() writes it asynchronously.
        if (!this.activity.isBottomBarVisible()) {
            final SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(this.activity);
            final SharedPreferences.Editor updatePrefs = sharedPreferences.edit();
            updatePrefs.putInt("preference_color_temperature_value", progress);
            updatePrefs.apply();
        }
    }

    @Override
    public void onStartTrackingTouch(final ColorTemperatureSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final ColorTemperatureSeekBar seekBar) {
    }
}
