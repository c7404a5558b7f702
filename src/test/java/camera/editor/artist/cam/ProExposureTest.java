/*
 * Checks the exposure button of the pro controls against a simulated back camera whose
 * compensation runs from -6 to 6 in 0.5 steps. The bar's position comes from the stored preference
 * and is applied to the camera the activity holds. The numeric readout shares the white-balance
 * text view. Another pro panel, or a second tap, closes the bar.
 */
package camera.editor.artist.cam;

import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The exposure button of the pro controls (ExposureClickListener), from the home row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class ProExposureTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        // The device's camera: exposure compensation from -6 to 6 in half steps, and ISO values.
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        parameters.set("preview-size-values", "320x240,640x480");
        parameters.set("picture-size-values", "640x480,1280x960");
        parameters.set("min-exposure-compensation", "-6");
        parameters.set("max-exposure-compensation", "6");
        // Thirteen indices from -6 to 6 give a bar of 12 steps, each worth 0.5 EV.
        parameters.set("exposure-compensation-step", "0.5");
        parameters.set("iso-values", "auto,100,200");
        parameters.set("iso", "auto");
        seen.setParameters(parameters);
        seen.release();
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    private String readout() {
        return ((TextView) camera.findViewById(R.id.tv_white_balance)).getText().toString();
    }

    @Test
    public void theButtonOpensTheBarAtTheStoredExposureAndAnotherProPanelClosesIt() {
        // Stored as a bar position: 8 on a bar whose middle is 6 gives index 2, and 2 × 0.5 gives
        // the readout 1.0.
        PreferenceManager.getDefaultSharedPreferences(camera).edit().putInt("rear_camera_exposure", 8).apply();
        device.tap(R.id.ib_exposure, 300);
        SeekBar bar = camera.findViewById(R.id.sb_exposure);
        assertTrue(camera.findViewById(R.id.ib_exposure).isSelected());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(12, bar.getMax());
        // The camera receives the index, not the EV value.
        assertEquals(2, camera.cameraProxy.cameraWrapper.camera.getParameters().getExposureCompensation());
        assertEquals("1.0", readout());

        device.tap(R.id.ib_iso, 300);
        assertFalse(camera.findViewById(R.id.ib_exposure).isSelected());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aSecondTapClosesTheBarAndNoCompensationReadsZero() {
        device.tap(R.id.ib_exposure, 300);
        // With nothing stored, the bar sits at its middle and the readout shows 0, without a
        // decimal.
        assertEquals("0", readout());
        device.tap(R.id.ib_exposure, 300);
        assertFalse(camera.findViewById(R.id.ib_exposure).isSelected());
        assertEquals(View.GONE, camera.findViewById(R.id.sb_exposure).getVisibility());
        // Closing the bar also hides the focus indicator.
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.iv_focus).getVisibility());
    }
}
