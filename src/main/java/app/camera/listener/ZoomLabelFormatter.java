/*
 * Builds the tick labels for the zoom seek bar. For each of the count+1 steps starting at offset,
 * it asks the camera proxy for that step's zoom value. Only steps whose value is within 0.01 above
 * a whole number get a label, whose text comes from scaleValue.
 */
package app.camera.listener;

import android.util.SparseArray;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;

public class ZoomLabelFormatter implements BubbleSeekBar.b_2 {
    public final CameraMainActivity activity;
    public final int count;
    public final int offset;

    public ZoomLabelFormatter(CameraMainActivity activity, int count, int offset) {
        this.activity = activity;
        this.count = count;
        this.offset = offset;
    }

    public SparseArray<String> a(int i, SparseArray<String> sparseArray) {
        SparseArray<String> labels = new SparseArray<>();
        // index runs from 0 to count inclusive. Labels are keyed by this relative index, while the
        // proxy is asked about the absolute step offset + index.
        for (int index = 0; index <= this.count; index++) {
            float value = CameraMainActivity.getCameraProxy(this.activity).stepToZoom(this.offset + index);
            // Only label whole-number steps
            if (Math.abs(value - ((float) ((int) value))) < 0.01f) {
                labels.put(index, String.valueOf(CameraMainActivity.scaleValue(this.activity, value)));
            }
        }
        return labels;
    }
}
