/*
 * Exercises the zoom bar, the volume-key setting and the filter button reached through the more
 * menu on the main camera screen. Setup gives camera 0 preview sizes, picture sizes and a zoom
 * range of 30 before Device opens the screen. Each test acts by dragging, pressing keys or
 * tapping. It then reads the zoom from the activity's own Camera object, and reads visibility and
 * selection from its views.
 */
package camera.editor.artist.cam;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The camera's zoom bar and the more controls, from the home row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class ZoomAndMoreControlsTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        // The back camera is registered through the FrameCamera shadow, and its zoom range is set
        // on a handle released before the screen opens the camera.
        FrameCamera.addBackCamera(90);
        // The device's camera zooms in 30 steps.
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        parameters.set("preview-size-values", "320x240,640x480");
        parameters.set("picture-size-values", "640x480,1280x960");
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        seen.setParameters(parameters);
        seen.release();
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    /**
     * Sends DOWN at fromX, a MOVE halfway and a MOVE at toX 20 ms apart, then UP at 60 ms, all at
     * the view's vertical centre.
     */
    private void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void draggingTheZoomBarZoomsTheCameraAndTheResetUnzooms() {
        BubbleSeekBar bar = camera.findViewById(R.id.sb_zoom);
        assertTrue(bar.isShown());
        // Half way along the bar the thumb settles on step 15 of 30.
        drag(bar, 0, bar.getWidth() / 2f);
        // 600 ms of idle time let the bar's settling and the camera's zoom finish.
        device.idle(600);
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        assertEquals(15, opened.getParameters().getZoom());
        TextView readout = camera.findViewById(R.id.zoom_value);
        // The expected readout comes from the activity's own scaleValue and stepToZoom for step
        // 15, so the test does not fix the displayed number.
        assertEquals(String.valueOf(CameraMainActivity.scaleValue(camera, camera.cameraProxy.stepToZoom(15))), readout.getText().toString());
        // The tip readout shows during the zoom and is invisible after another 2500 ms.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_pro_mode).getVisibility());
        device.idle(2500);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.tv_pro_mode).getVisibility());
        // The reset brings the camera to step 0 and the readout to "0".
        device.tap(R.id.zoom_reset, 300);
        assertEquals(0, opened.getParameters().getZoom());
        assertEquals("0", readout.getText().toString());
    }

    /** The volume keys as the settings' "volume keys" says: a zoom step in or out, nothing (system volume), a picture. */
    @Test
    public void volumeKeysZoomPassOnOrTakeAPictureAsTheirSettingSays() {
        // The test writes the "preference_volume" key in the default shared preferences and
        // commits it before each press, so the next key press reads the new setting.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(camera);
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        settings.edit().putString("preference_volume", "volume_zoom").commit();
        device.press(KeyEvent.KEYCODE_VOLUME_UP, 100);
        device.press(KeyEvent.KEYCODE_VOLUME_UP, 100);
        device.press(KeyEvent.KEYCODE_VOLUME_DOWN, 100);
        // In zoom mode up, up, down gives 0 + 1 + 1 - 1 = 1.
        assertEquals(1, opened.getParameters().getZoom());
        settings.edit().putString("preference_volume", "volume_system_volume").commit();
        // In system-volume mode the key does not change the zoom and the camera screen stays on
        // top.
        device.press(KeyEvent.KEYCODE_VOLUME_UP, 500);
        assertEquals(1, opened.getParameters().getZoom());
        assertSame(camera, device.top());
        settings.edit().putString("preference_volume", "volume_take_pictures").commit();
        // Paints the preview blue so that a picture taken from it has a frame to capture.
        FrameCamera.show(opened, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x0000ff);
        SystemClock.sleep(500);
        device.press(KeyEvent.KEYCODE_VOLUME_DOWN, 500);
        // In picture mode volume down takes a picture and brings up CameraShowPictureActivity.
        assertTrue(device.top() instanceof CameraShowPictureActivity);
    }

    @Test
    public void theFilterButtonClosesTheMoreMenuOpensTheFiltersWithAFirstTimeHintAndClosesThem() {
        device.tap(R.id.ib_more, 300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rv_more).getVisibility());
        // Tapping the filter button hides the more menu (GONE), shows the filter list and marks
        // the button selected.
        device.tap(R.id.camera_filters, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_more).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.filter_recycler).getVisibility());
        assertTrue(camera.findViewById(R.id.camera_filters).isSelected());
        // The first opening also shows a hint dialog, closed here by its positive button.
        AlertDialog hint = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(hint.isShowing());
        device.tap(R.id.camera_filters, 300);
        // Tapping again hides the list as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.filter_recycler).getVisibility());
        // The hint shows only the first time.
        device.tap(R.id.camera_filters, 300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.filter_recycler).getVisibility());
        // The latest dialog is still the same object after the third opening, so no new hint was
        // created.
        assertTrue(hint == ShadowAlertDialog.getLatestDialog());
    }
}
