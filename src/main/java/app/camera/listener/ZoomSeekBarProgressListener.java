/*
 * Applies zoom seek bar changes. On each progress change it checks the count+1 steps starting at
 * offset and finds those whose zoom value lies within 0.01 of the reported float. For each match
 * it sets that step on the camera wrapper and writes the step's scaled value to the title text and
 * the flip-back image. After the loop it always schedules a new HideTask on the activity.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class ZoomSeekBarProgressListener implements BubbleSeekBar.c_2 {
    public final CameraMainActivity activity;
    public final int count;
    public final int offset;

    public ZoomSeekBarProgressListener(CameraMainActivity activity, int count, int offset) {
        this.activity = activity;
        this.count = count;
        this.offset = offset;
    }

    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f) {
        // Every step is checked, not just the first match. For example, f = 1.5 with step values
        // 1.0, 1.5 and 2.0 at offset 3 matches only index 1, so setZoom(4) is called. If two steps
        // both fell within 0.01, each would be applied in turn and the last would win.
        for (int index = 0; index <= this.count; index++) {
            try {
                if (CameraMainActivity.getCameraProxy(this.activity) != null && Math.abs(f - CameraMainActivity.getCameraProxy(this.activity).stepToZoom(this.offset + index)) < 0.01f) {
                    CameraMainActivity.getCameraProxy(this.activity).cameraWrapper.setZoom(this.offset + index);
                    String text = String.valueOf(CameraMainActivity.scaleValue(this.activity, CameraMainActivity.getCameraProxy(this.activity).stepToZoom(this.offset + index)));
                    // "0.0" is shortened to "0", so a zero zoom reads the same as the "0"
                    // UiInitTask sets at startup.
                    if (text.equals("0.0")) {
                        text = "0";
                    }
                    if (CameraMainActivity.getTitleText(this.activity) != null) {
                        CameraMainActivity.getTitleText(this.activity).setText(text);
                    }
                    if (CameraMainActivity.getFlipBackImage(this.activity) != null) {
                        CameraMainActivity.getFlipBackImage(this.activity).setText(text);
                    }
                }
            } catch (Exception e) {
                // The try sits inside the loop, so an exception on one step is printed and the
                // remaining steps are still checked.
                e.printStackTrace();
            }
        }
        CameraMainActivity cameraMainActivity = this.activity;
        // The hide task is scheduled even when no step matched the reported value.
        cameraMainActivity.scheduleHideTask(cameraMainActivity.new HideTask(null));
    }

    /**
     * a and onProgressFinished are no-ops. Only onProgressChanged reacts.
     */
    public void a(BubbleSeekBar bubbleSeekBar, int i, float f) {
    }

    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int i, float f) {
    }
}
