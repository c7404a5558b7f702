package camera.editor.artist.cam;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The tilt-shift blurs' GL filters get the circle and line the user places on the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class TiltShiftTest {

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void roundAndLineBlurFiltersTakeTheHandlesPlacedOnThePreview() {
        FrameCamera.addBackCamera(0);
        Device device = new Device();
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        GLRender render = camera.cameraProxy.glRender;
        View preview = camera.findViewById(R.id.surface_view);
        render.onSurfaceChanged(null, preview.getWidth(), preview.getHeight());

        device.tap(R.id.ib_more, 300);
        RecyclerView menu = camera.findViewById(R.id.rv_more);
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        device.idle(100);
        // Drag the circle up and left, then tap it: the zoom blur takes its centre (GL
        // coordinates, y up) and radius (in widths).
        float x = preview.getWidth() / 3f;
        float y = preview.getHeight() / 4f;
        touch(preview, preview.getWidth() / 2f, preview.getHeight() / 2f, x, y);
        touch(preview, x, y, x, y);
        device.idle(300);
        assertEquals(1 / 3f, render.zoomBlurFilter.center[0], 0.01);
        assertEquals(0.75f, render.zoomBlurFilter.center[1], 0.01);
        assertEquals(camera.cameraProxy.roundController.handleRadius / preview.getWidth(), render.zoomBlurFilter.radius, 0.001);

        // The line blur: a tap gives it the line's centre and its length in heights.
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        device.idle(100);
        touch(preview, x, y, x, y);
        device.idle(300);
        assertEquals(1 - camera.cameraProxy.lineController.linePoint.offsetY / preview.getHeight(), render.lineBlurFilter.center[1], 0.001);
        assertEquals(camera.cameraProxy.lineController.lineLength / preview.getHeight(), render.lineBlurFilter.tiltHeight, 0.001);
    }
}
