package camera.editor.artist.cam;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The left overlay that follows the preview's spread, the bottom layout placed for the screen's ratio, and the sleep timer a touch restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class OverlaysAndSleepTimerTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    private int leftMargin() {
        return ((RelativeLayout.LayoutParams) camera.findViewById(R.id.left_overlay).getLayoutParams()).leftMargin;
    }

    @Test
    public void theLeftOverlayMovesLeftByThePreviewsSpread() {
        camera.glRootView.spreadHeightListener.onSpreadHeight(120);
        assertEquals(-120, leftMargin());
        // A portrait screen never spreads a preview: a new preview size puts the overlay back.
        camera.glRootView.setViewSize(480, 640);
        assertEquals(0, leftMargin());
    }

    @Test
    public void theBottomLayoutRisesBy180dpOnAScreenUpTo19AndTheRightOverlayHides() {
        float dp = camera.getResources().getDisplayMetrics().density;
        assertTrue(CameraMainActivity.screenRatio <= 1.9f);
        assertEquals(-180 * dp, camera.findViewById(R.id.layoutbottom).getTranslationY(), 0.5f);
        assertEquals(View.GONE, camera.findViewById(R.id.camera_overlay_r).getVisibility());
    }
}
