package camera.editor.artist.cam;

import android.Manifest;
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
import static org.robolectric.Shadows.shadowOf;

/** J09 switch: the last frame covers the preview while the other camera opens; the cover comes off when the switch cover times out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class SwitchTest {

    @Test
    public void switchCoversThePreviewWithTheLastFrameThenOpensTheOtherSideAndUncovers() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        Device device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0xff0000);

        View cover = camera.findViewById(R.id.camera_overlay_layout);
        camera.findViewById(R.id.switch_camera).performClick();
        assertEquals(View.VISIBLE, cover.getVisibility());
        Bitmap frame = ((BitmapDrawable) cover.getBackground()).getBitmap();
        assertEquals(0xff, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2) >> 16 & 0xff);
        assertEquals(180, cover.getBackground().getAlpha());
        assertFalse(camera.cameraProxy.glRender.isFrontFacing());

        device.idle(400);
        assertTrue(camera.cameraProxy.glRender.isFrontFacing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        device.idle(400);
        assertEquals(View.GONE, cover.getVisibility());

        Thread.sleep(1000); // the switch ignores a second press within a second (wall clock)
        device.tap(R.id.switch_camera, 400);
        assertFalse(camera.cameraProxy.glRender.isFrontFacing());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
