package camera.editor.artist.cam;

import android.hardware.Camera;

import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.CameraSwitchStep;
import app.camera.listener.ElapsedCheckRunnable;
import app.camera.listener.RotateClickListener;
import app.camera.listener.RotateEndListener;
import app.camera.listener.UiTask;
import app.util.ClickGuard;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The camera switch reopens the other camera without telling the preview its size; the
 * steps after the flip (UiTask) lay the preview out for it once a second has passed since the tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class CameraSwitchTest {
    private Device device;
    private CameraMainActivity camera;
    private GLRootView preview;

    private static void previewSizes(int id, String sizes) {
        Camera opened = Camera.open(id);
        Camera.Parameters parameters = opened.getParameters();
        parameters.set("preview-size-values", sizes);
        parameters.set("picture-size-values", sizes);
        opened.setParameters(parameters);
        opened.release();
    }

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        previewSizes(0, "640x480");
        previewSizes(1, "854x480");
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
        preview = camera.glRootView;
        ClickGuard.lastId = -1;
    }

    private String previewSize() {
        return preview.width + "x" + preview.height;
    }

    /** The steps as the flip's end starts them, last tap the given time ago. */
    private void runStepsTappedAgo(long millis) {
        ClickGuard.lastTime = System.currentTimeMillis() - millis;
        new ElapsedCheckRunnable(new UiTask(new CameraSwitchStep(new RotateEndListener(new RotateClickListener(camera))))).run();
    }

    @Test
    public void switchButtonLaysThePreviewOutForTheFrontCamera() throws Exception {
        assertEquals("480x640", previewSize());
        device.tap(R.id.switch_camera, 100);
        assertEquals(854, camera.cameraProxy.cameraWrapper.previewWidth);
        // The flip ends at 300 ms and hands the steps to a worker thread.
        for (int i = 0; i < 100 && previewSize().equals("480x640"); i++) {
            Thread.sleep(20);
            device.idle(100);
        }
        assertEquals("480x854", previewSize());
    }

    @Test
    public void underASecondAfterTheTapTheStepsWaitOutTheRestOfIt() {
        // The reopen of the switch (ToggleFlagTask), which doesn't tell the preview its size.
        camera.cameraProxy.cameraWrapper.restartCamera(true);
        // About 600 ms are left of the second (the tap time is the wall clock's; the wait, the looper's).
        runStepsTappedAgo(400);
        device.idle(300);
        assertEquals("480x640", previewSize());
        device.idle(400);
        assertEquals("480x854", previewSize());
    }

    @Test
    public void aSecondOrMoreAfterTheTapTheStepsRunAtOnce() {
        camera.cameraProxy.cameraWrapper.restartCamera(true);
        assertEquals("480x640", previewSize());
        runStepsTappedAgo(1500);
        assertEquals("480x854", previewSize());
    }

    @Test
    public void linearTiltShiftIsHiddenThenDrawnAgainAcrossTheNewPreview() {
        // The more-menu's blur item: round, then linear.
        CameraMainActivity.toggleBlur(camera);
        CameraMainActivity.toggleBlur(camera);
        device.idle(300);
        assertEquals(preview.getHeight() / 2f, camera.cameraProxy.lineController.linePoint.offsetY, 1);
        int height = preview.getHeight();

        CameraMainActivity.switchCamera(camera, 0);
        runStepsTappedAgo(1500);
        assertFalse(camera.cameraProxy.glRender.lineMode);
        device.idle(300);
        assertTrue(camera.cameraProxy.glRender.lineMode);
        assertTrue(preview.getHeight() > height);
        assertEquals(preview.getHeight() / 2f, camera.cameraProxy.lineController.linePoint.offsetY, 1);
    }
}
