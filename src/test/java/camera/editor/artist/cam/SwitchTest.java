/*
 * Drives a camera switch from back to front and back again, with FrameCamera shadowing the camera
 * so that a painted frame can be read back from the screen. Two cameras are registered with
 * ShadowCamera and the main screen is opened. At each step of simulated time the test checks the
 * overlay view, the renderer's facing flag and the last opened camera id.
 */
package camera.editor.artist.cam;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Switch: the last frame covers the preview while the other camera opens; the cover comes off when the switch cover times out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class SwitchTest {

    @Test
    public void switchCoversThePreviewWithTheLastFrameThenOpensTheOtherSideAndUncovers() throws Exception {
        FrameCamera.addBackCamera(90);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // The front camera is registered under id 1, which is the id the switch is expected to
        // open.
        ShadowCamera.addCameraInfo(1, front);
        Device device = new Device();
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // Paints the whole preview pure red at the wrapper's own preview size, so the cover's
        // bitmap can later be checked by its red channel.
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0xff0000);

        View cover = camera.findViewById(R.id.camera_overlay_layout);
        // performClick runs the listener without running the looper, so the checks below see the
        // cover before any of the switch's delayed work has run; the renderer still faces back.
        camera.findViewById(R.id.switch_camera).performClick();
        assertEquals(View.VISIBLE, cover.getVisibility());
        Bitmap frame = ((BitmapDrawable) cover.getBackground()).getBitmap();
        // Shifting right by 16 and masking with 0xff keeps the red byte: 0xffff0000 gives 0xff, so
        // the cover shows the painted frame.
        assertEquals(0xff, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2) >> 16 & 0xff);
        // An alpha of 180 out of 255 leaves the covering frame partly see-through.
        assertEquals(180, cover.getBackground().getAlpha());
        assertFalse(camera.cameraProxy.glRender.isFrontFacing());

        // Within the first 400 ms of simulated time the renderer turns front-facing and camera 1
        // opens; after the next 400 ms the cover is gone.
        device.idle(400);
        assertTrue(camera.cameraProxy.glRender.isFrontFacing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        device.idle(400);
        assertEquals(View.GONE, cover.getVisibility());

        Thread.sleep(1000); // the switch ignores a second press within a second (wall clock)
        device.tap(R.id.switch_camera, 400);
        assertFalse(camera.cameraProxy.glRender.isFrontFacing());
        // Switching a second time reopens id 0, the back camera registered first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
