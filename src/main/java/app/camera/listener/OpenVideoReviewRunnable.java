/*
 * Opens the video review screen after a recording, passing the saved file path and the recording
 * length in whole seconds, measured from the activity's recorded start time; it then plays an
 * enter animation and logs a short-video analytics event.
 */
package app.camera.listener;

import android.content.Intent;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

public class OpenVideoReviewRunnable implements Runnable {

    public final CameraMainActivity activity;
    public final String filePath;

    public OpenVideoReviewRunnable(CameraMainActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // The elapsed time is read when run executes, not when the runnable is built, so any delay
        // before it runs adds to the reported length.
        long videoMills = System.currentTimeMillis() - CameraMainActivity.getStartTime(activity);
        Intent intent = new Intent(activity, CameraShowVideoActivity.class);
        // Float division keeps the fraction, so 2999 ms rounds to 3 s.
        float videoSeconds = videoMills / 1000f;
        intent.putExtra("video_time", Math.round(videoSeconds));
        String time = "startRecording,,run: filePath,," + filePath + ",," + Math.round(videoSeconds);
        intent.putExtra("saved_media_file", filePath);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(67108864);
        activity.startActivity(intent);
        // Custom enter animation. The 0 means no exit animation.
        activity.overridePendingTransition(R.anim.activity_show_enter, 0);
        MobclickAgent.onEvent(activity, "main_click_shortvideo");
    }
}
