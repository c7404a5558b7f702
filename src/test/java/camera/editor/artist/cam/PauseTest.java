/*
 * Each test opens the camera screen on a fake back camera mounted at 90 degrees that also offers
 * none, mono and sepia effects. It puts the screen into some running state, leaves for settings
 * and comes back, then checks the state has ended. touch sends shutter events at the button's
 * centre and then advances time, clickMore clicks a more-menu entry by adapter position, and
 * leaveAndComeBack opens the settings screen and returns with its back button.
 */
package camera.editor.artist.cam;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Leaving the camera screen (its settings, then back) pauses what runs on it and closes what is open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class PauseTest {
    private Device device;
    private CameraMainActivity camera;
    private TakePhotoButton shutter;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        // The effect list is written to a camera opened and released before the screen opens its
        // own, so the screen reads it when it starts.
        parameters.set("effect-values", "none,mono,sepia");
        seen.setParameters(parameters);
        seen.release();
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
        shutter = camera.findViewById(R.id.tpb);
    }

    private void touch(int action, long millis) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, and the point is the button's posX and
        // centerYPos.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, action, shutter.posX, shutter.centerYPos, 0));
        device.idle(millis);
    }

    private void clickMore(int position) {
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives the click 300 ms to take effect before the next step.
        device.idle(300);
    }

    private void leaveAndComeBack() {
        device.tap(R.id.camera_settings, 0);
        device.idle(300);
        device.tap(R.id.btn_back, 300);
    }

    @Test
    public void leavingClosesTheMenuFilterPanelAndReadoutAndStopsTheSelfTimer() {
        // The self-timer at 3 s; the shot that starts its countdown closes the more-menu.
        device.tap(R.id.ib_more, 300);
        // More-menu entry 4 is the self-timer.
        clickMore(4);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_more).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.countdown_text).getVisibility());
        device.tap(R.id.camera_filters, 300);
        device.tap(R.id.ib_more, 300);
        device.tap(R.id.ib_color, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_color)).findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(300);
        // Picking entry 1 of the colour list brings up the white-balance readout.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_white_balance).getVisibility());

        leaveAndComeBack();
        assertEquals(View.GONE, camera.findViewById(R.id.countdown_text).getVisibility());
        assertFalse(camera.findViewById(R.id.ib_more).isSelected());
        assertEquals(View.GONE, camera.findViewById(R.id.rv_more).getVisibility());
        assertFalse(camera.findViewById(R.id.camera_filters).isSelected());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.filter_recycler).getVisibility());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.tv_white_balance).getVisibility());
        // Waits past the 3 s countdown. A null output file shows the stopped timer never took its
        // shot.
        device.idle(4000);
        assertNull(GLRender.getOutputFile(camera.cameraProxy.glRender));
    }

    @Test
    public void leavingEndsTheBurstAndTheAutoCollage() {
        // Holding the shutter down for 1500 ms starts burst mode.
        touch(MotionEvent.ACTION_DOWN, 1500);
        assertTrue(camera.isBurstMode());
        leaveAndComeBack();
        assertFalse(camera.isBurstMode());
        // Three seconds after returning, the zoom readout is gone.
        device.idle(3000);
        assertEquals(View.GONE, camera.findViewById(R.id.zoom_text).getVisibility());
        // Releases the press that was still held from before leaving.
        touch(MotionEvent.ACTION_UP, 300);

        // The collage's auto button three times: a shot every 2 s.
        device.tap(R.id.ib_more, 300);
        // More-menu entry 9 opens the collage choices, and 2x2 is picked.
        clickMore(9);
        device.tap(R.id.ib_collage_2x2, 300);
        for (int i = 0; i < 3; i++) {
            device.tap(R.id.ib_auto_collage, 0);
        }
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 300);
        // The auto collage is running after one shutter tap, and leaving must stop it.
        assertTrue(camera.recordListener.isRunning());
        leaveAndComeBack();
        assertFalse(camera.recordListener.isRunning());
    }
}
