package camera.editor.artist.cam;

import android.Manifest;
import android.hardware.Camera;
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
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J09: the tilt-shift blurs' GL filters get the circle and line the user places on the preview. */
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
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Device device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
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
