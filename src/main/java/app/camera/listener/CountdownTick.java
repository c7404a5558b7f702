/*
 * Moves an on-screen countdown one step each time it runs, but only while the activity reports the
 * countdown as running and its value is below 5. Otherwise it resets the value to 0, clears
 * CameraApplication.isInitialized and empties and hides the countdown text.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

public class CountdownTick implements Runnable {
    public final CameraMainActivity activity;

    public CountdownTick(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The bound is checked before onCountdownTick and increaseCountdown run, so the text shows
        // the value after the increase.
        if(CameraMainActivity.isCountdownRunning(activity) && CameraMainActivity.getCountdownValue(activity)<5){
            CameraMainActivity.onCountdownTick(activity);
            CameraMainActivity.increaseCountdown(activity);
            CameraMainActivity.getCountdownView(activity).setText(String.valueOf(CameraMainActivity.getCountdownValue(activity)));
            CameraMainActivity.getCountdownView(activity).setVisibility(View.VISIBLE);
        }else{
            CameraMainActivity.setCountdownValue(activity, 0);
            CameraApplication.isInitialized = false;
            CameraMainActivity.getCountdownView(activity).setText("");
            CameraMainActivity.getCountdownView(activity).setVisibility(View.GONE);
        }
    }
}
