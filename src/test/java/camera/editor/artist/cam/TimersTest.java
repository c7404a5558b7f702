package camera.editor.artist.cam;

import android.Manifest;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import app.camera.state.IndicatorState;

import de.hdodenhof.circleimageview.CircleImageView;

import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Indicators on the camera screen: the ratio tip that a timer hides, the ring that pulses while a clip records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class TimersTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(0);
        device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
    }

    @After
    public void photoModeAgain() {
        IndicatorState.mode = 1;
        CameraMainActivity.isLandscape = false;
        CameraApplication.isLogEnabled = false;
        CameraApplication.isNightMode = false;
        CameraApplication.isFirstLaunch = false;
    }

    /** The square tab's ratio tip ("1x1", showStatus) shows on the centre readout; its timer hides it 2 s later. */
    @Test
    public void theRatioTipGoesAfterTwoSeconds() throws Exception {
        device.tap(R.id.firstTab, 100);
        TextView readout = camera.findViewById(R.id.tv_pro_mode);
        assertEquals("1x1", readout.getText().toString());
        assertEquals(View.VISIBLE, readout.getVisibility());
        Thread.sleep(1000);
        device.idle(100);
        assertEquals(View.VISIBLE, readout.getVisibility());
        Thread.sleep(1300);
        device.idle(100);
        assertEquals(View.INVISIBLE, readout.getVisibility());
    }

    private void swipeLeft() {
        View preview = camera.findViewById(R.id.surface_view);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 800, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 800, 0));
        device.idle(100);
    }

    /** A quick second swipe (to short video) shows the video ratio (showHint); a tip shown 1.5 s later stops the first one's timer and stays its own 2 s. */
    @Test
    public void aNewTipStaysItsOwnTwoSeconds() throws Exception {
        swipeLeft();
        Thread.sleep(300);
        swipeLeft();
        TextView readout = camera.findViewById(R.id.tv_pro_mode);
        assertEquals(3, IndicatorState.mode);
        assertEquals("16x9", readout.getText().toString());
        Thread.sleep(1500);
        device.tap(R.id.secondTab, 100);
        assertEquals("4x3", readout.getText().toString());
        Thread.sleep(1000);
        device.idle(100);
        assertEquals(View.VISIBLE, readout.getVisibility());
        Thread.sleep(1300);
        device.idle(100);
        assertEquals(View.INVISIBLE, readout.getVisibility());
    }

    /** Leaving short video before the tapped shutter starts the clip shows the timeout tip (applyLookup), which goes 2 s later too. */
    @Test
    public void theShutterTimeoutTipGoesAfterTwoSeconds() throws Exception {
        device.tap(R.id.fourthTab, 100);
        tapShutter(camera.findViewById(R.id.tpb));
        device.tap(R.id.secondTab, 400);
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        TextView readout = camera.findViewById(R.id.tv_pro_mode);
        assertEquals(camera.getString(R.string.click_shutter_timeout), readout.getText().toString());
        assertEquals(View.VISIBLE, readout.getVisibility());
        Thread.sleep(2300);
        device.idle(100);
        assertEquals(View.INVISIBLE, readout.getVisibility());
    }

    private void tapShutter(TakePhotoButton shutter) {
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
    }

    /** A short video: while it records, the ring over the shutter pulses (its white tint fades and comes back); when it stops the tint goes. */
    @Test
    public void theRingPulsesWhileAClipRecords() throws Exception {
        // Animation frames follow the clock, 16 ms apart, instead of all running at once.
        ShadowChoreographer.setPaused(true);
        device.tap(R.id.fourthTab, 500); // the video mode settles (the collage bar goes 350 ms after the tab)
        CircleImageView ring = camera.findViewById(R.id.UMLiveChatMicrophone);
        assertTrue(ring.isShown());
        assertNull(ring.getColorFilter());
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        tapShutter(shutter);
        device.idle(400);
        device.idle(50);
        assertTrue(CameraMainActivity.isVideoRecording(camera));
        device.idle(100); // the recording's collage-bar refresh (350 ms after its start) starts the ring again
        PorterDuffColorFilter tint = (PorterDuffColorFilter) ring.getColorFilter();
        assertNotNull(tint);
        device.idle(250);
        assertNotNull(ring.getColorFilter());
        assertNotEquals(tint, ring.getColorFilter());

        Thread.sleep(1300);
        tapShutter(shutter);
        device.idle(100);
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        assertNull(ring.getColorFilter());
        device.idle(300);
        assertNull(ring.getColorFilter());
    }
}
