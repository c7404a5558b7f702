/*
 * Drives the camera screen through Robolectric in three flows. A 2x2 collage gathers four shots
 * into one square JPEG, first by single shutter taps and then by the auto button. Sleep mode
 * releases the camera after an idle period and wakes on a tap. A held shutter takes a burst. Each
 * test opens a back camera with sensor orientation 90 and paints a flat colour into the preview
 * through FrameCamera.show before shooting, so saved pixels can be compared with that colour.
 * device.idle advances the device clock, while Thread.sleep adds real time between taps and shots.
 */
package camera.editor.artist.cam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collage, burst and sleep mode on the camera screen. The camera screen's packages are instrumented
 * so that their System.currentTimeMillis follows the device's clock, as the idle time needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class, instrumentedPackages = {"app.camera.listener", "com.camera.function.main.ui"})
public class CollageTest {
    // Opens the camera screen, taps views by id, advances the clock (idle) and reports the top
    // activity.
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        // Must come before the Device is built and opens the camera, so a back camera exists to
        // open.
        FrameCamera.addBackCamera(90);
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    /** Shows the colour to the camera and taps the shutter, a second after any earlier tap. */
    private void shoot(int rgb) throws InterruptedException {
        // Real time, not device time: it keeps each tap at least a second after the previous one,
        // as the javadoc promises.
        Thread.sleep(1000);
        // Paints the open camera's preview buffer, at the current preview size, in one colour, so
        // the next capture is that flat colour.
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, rgb);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        // Down and up land on the button's own centre (posX, centerYPos) and are 50 ms apart: a
        // short tap, unlike the held press in the burst test.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        // Half a second of device time lets the capture and its save run before the caller
        // asserts.
        device.idle(500);
    }

    // Checks blue, green and red (shifts 0, 8, 16) separately, ignoring alpha, and allows each to
    // be off by up to 39. For example, expected 0xff0000 against pixel 0xffe81010 gives diffs 23,
    // 16 and 16, which pass. The failure message shows the pixel in hex.
    private static void assertNear(int rgb, int pixel) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(pixel), Math.abs((rgb >> shift & 0xff) - (pixel >> shift & 0xff)) < 40);
        }
    }

    @Test
    public void collage2x2TakesFourShotsIntoOneSquareJpeg() throws Exception {
        // The more-menu's collage item (MoreItemClickListener case 9).
        device.tap(R.id.ib_more, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(9).itemView.performClick();
        // Lets the collage item's click open its layout panel before the visibility check.
        device.idle(300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rl_collage_bg).getVisibility());
        // Picking the 2x2 layout hides the panel and brings up the auto-collage button.
        device.tap(R.id.ib_collage_2x2, 300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ib_auto_collage).getVisibility());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.rl_collage_bg).getVisibility());

        // Four distinct colours, in cell order (top-left, top-right, bottom-left, bottom-right),
        // so each cell can be traced to its shot.
        int[] colours = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00};
        for (int i = 0; i < 3; i++) {
            shoot(colours[i]);
            // collageMask.index counts the filled cells: 1, 2, 3 after the first three shots. The
            // fourth shot completes the collage, so it is taken outside the loop.
            assertEquals(i + 1, camera.cameraProxy.collageMask.index);
        }
        shoot(colours[3]);

        // Completing the collage opens the review screen, whose imagePath is the merged JPEG.
        CameraShowPictureActivity review = (CameraShowPictureActivity) device.top();
        Bitmap collage = BitmapFactory.decodeFile(review.imagePath);
        assertEquals(collage.getWidth(), collage.getHeight());
        // Cell centres sit at one and three quarters of the side. For a 1000 px collage, quarter
        // is 250 and the centres are (250,250), (750,250), (250,750) and (750,750).
        int quarter = collage.getWidth() / 4;
        assertNear(colours[0], collage.getPixel(quarter, quarter));
        assertNear(colours[1], collage.getPixel(3 * quarter, quarter));
        assertNear(colours[2], collage.getPixel(quarter, 3 * quarter));
        assertNear(colours[3], collage.getPixel(3 * quarter, 3 * quarter));
        // Only one file is expected, so the four shots are saved as the merged collage alone. This
        // also assumes the folder starts empty.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles();
        assertEquals(1, saved.length);
        assertEquals(collage.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        // The auto button steps from one shot a press to a shot each 125 ms: one press fills the cells.
        device.tap(R.id.back_button, 0);
        // Polls up to 100 times, 20 ms apart (about two seconds), until the back button has
        // returned to the camera screen.
        for (int i = 0; i < 100 && device.top() != camera; i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        device.tap(R.id.ib_auto_collage, 0);
        shoot(0xff00ff);
        // After one shutter press in auto mode, 1.2 s of real time covers the remaining shots at
        // 125 ms each, and the idle then lets the merge finish.
        Thread.sleep(1200);
        device.idle(300);
        // A new review screen must have opened, not the earlier one.
        assertTrue(device.top() != review);
        collage = BitmapFactory.decodeFile(((CameraShowPictureActivity) device.top()).imagePath);
        assertNear(0xff00ff, collage.getPixel(quarter, quarter));
        assertNear(0xff00ff, collage.getPixel(3 * quarter, 3 * quarter));
        // The second collage adds a second file beside the first.
        assertEquals(2, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles().length);
    }

    @Test
    public void sleepModeReleasesTheCameraAfterTheIdleTimeAndATapWakesIt() {
        // The tap returns the settings activity it opened; the idle lets its preference fragment
        // attach.
        Activity settings = device.tap(R.id.camera_settings, 300);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        // Clicking the sleep-mode preference switches it on before returning to the camera.
        fragment.findPreference("preference_sleep_mode").performClick(fragment.getPreferenceScreen());
        device.tap(R.id.btn_back, 500);
        View overlay = camera.findViewById(R.id.sleep_tip);

        // A download dialog stops the timer while it is open (stop_sleep_timer) and starts it again when it closes.
        device.app.sendBroadcast(new Intent("stop_sleep_timer"));
        // While the timer is stopped, even 91 s of idle leaves the sleep overlay hidden.
        device.idle(91000);
        assertEquals(View.GONE, overlay.getVisibility());
        device.app.sendBroadcast(new Intent("start_sleep_timer"));
        // The timer starts again from the broadcast: 80 s is not enough, but 91 s in total is. The
        // idle time therefore lies between those two.
        device.idle(80000);
        assertEquals(View.GONE, overlay.getVisibility());
        device.idle(11000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // While asleep, the camera is released and the wrapper's camera field is null.
        assertNull(camera.cameraProxy.cameraWrapper.camera);

        // Tapping the overlay hides it and opens a camera that is previewing again.
        device.tap(R.id.sleep_tip, 300);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(shadowOf(camera.cameraProxy.cameraWrapper.camera).isPreviewing());
    }

    @Test
    public void longPressOnTheShutterTakesABurstOfFiveShots() throws InterruptedException {
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x00ffff);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        // Only the down event is sent, so the shutter stays held through the loop.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        // A shot a second: the photos are named by the second.
        TextView count = camera.findViewById(R.id.zoom_text);
        // Six seconds of both real and device time. Partway through, the counter in zoom_text
        // reads "2", and by the end it is gone and five photos exist, so the burst stops at five
        // while still held.
        for (int second = 1; second <= 6; second++) {
            Thread.sleep(1000);
            device.idle(1000);
            if (second == 2) {
                assertEquals("2", count.getText().toString());
            }
        }
        assertEquals(View.GONE, count.getVisibility());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles();
        assertEquals(5, saved.length);
        // No review screen opens after a burst.
        assertTrue(device.top() instanceof CameraMainActivity);

        // Releasing the held shutter ends burst mode.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        assertFalse(camera.isBurstMode());
    }
}
