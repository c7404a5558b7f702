package camera.editor.artist.cam;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;
import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen's main message handler (UiMessageHandler): the cover over a camera switch, and the collage in the video modes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class CollageCoverTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    /** The modes are the process's statics: the next test starts in photo mode, as a new process would. */
    @After
    public void photoModeAgain() {
        IndicatorState.mode = 1;
        CameraApplication.isLogEnabled = false;
        CameraApplication.isNightMode = false;
    }

    /** The switch covers the preview with the back camera's last frame, blurred, until the front camera shows the photo mode (750 ms for a front camera). */
    @Test
    public void cameraSwitchShowsTheBlurredLastFrameUntilTheOtherCameraShowsThePhotoMode() {
        // The start's cover has gone.
        device.idle(1000);
        View cover = camera.findViewById(R.id.camera_overlay_layout);
        assertEquals(View.GONE, cover.getVisibility());
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0xff0000);
        TextView hint = camera.findViewById(R.id.tv_pro_mode);
        hint.setText("");
        device.tap(R.id.switch_camera, 0);

        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(1f, cover.getAlpha(), 0);
        // The back camera's last frame, upright (portrait), at a quarter of each side.
        Bitmap blurred = ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.picture_mode_image_view)).getDrawable()).getBitmap();
        assertEquals(camera.cameraProxy.cameraWrapper.previewHeight / 4, blurred.getWidth(), 1);
        assertEquals(camera.cameraProxy.cameraWrapper.previewWidth / 4, blurred.getHeight(), 1);
        int pixel = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xff) > 200 && (pixel >> 8 & 0xff) < 60 && (pixel & 0xff) < 60);

        device.idle(400);
        assertEquals(View.VISIBLE, cover.getVisibility());
        device.idle(400);
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera.cameraProxy.cameraWrapper.camera).isPreviewing());
        assertEquals("4x3", hint.getText().toString());
    }

    /** In a video mode the switch puts the collage bar away (PreviewUpdater) and applies the mode again on the other camera. */
    @Test
    public void cameraSwitchInVideoModeClosesTheCollageBar() {
        device.tap(R.id.thirdTab, 500);
        device.tap(R.id.ib_more, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(9).itemView.performClick();
        device.idle(300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rl_collage_bg).getVisibility());

        device.tap(R.id.switch_camera, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rl_collage_bg).getVisibility());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(CameraApplication.isLogEnabled);
    }

    /** Entering a video mode ends the collage (the collage bar's off button) and marks its more-menu item useless (message 1). */
    @Test
    public void videoModeEndsTheCollageAndGreysItsMenuItem() {
        device.tap(R.id.ib_more, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(9).itemView.performClick();
        device.idle(300);
        device.tap(R.id.ib_collage_2x2, 300);
        assertTrue(CameraMainActivity.isCollageOpen(camera));

        device.tap(R.id.thirdTab, 500);
        assertTrue(CameraApplication.isLogEnabled);
        assertFalse(CameraMainActivity.isCollageOpen(camera));
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.ib_auto_collage).getVisibility());
        assertEquals("collage_useless", CameraMainActivity.getMoreItemKeys(camera).get(9));
    }
}
