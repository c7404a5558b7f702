package camera.editor.artist.cam;

import android.Manifest;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowVideoActivity;
import com.camera.function.main.ui.FloatingCameraButton;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.TakePhotoButton;

import app.camera.state.IndicatorState;

import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording: the mode indicator's video modes, the shutter's tap and long press, RecordHandler's steps up to the review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class RecordTest {
    private static final File CLIP = new File("src/test/media/video1.mp4");
    private Device device;
    private CameraMainActivity camera;
    private TakePhotoButton shutter;

    /** The start's media folder on the device (the renderer stand-in records the newest clip there), then the camera. */
    @Before
    public void openCamera() throws Exception {
        FrameCamera.addBackCamera(0);
        device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.putMedia(CLIP.getParentFile());
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("preference_floating_camera_button", true).commit();
        camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        shutter = camera.findViewById(R.id.tpb);
    }

    /** The modes are the process's statics: the next test starts in photo mode, as a new process would. */
    @After
    public void photoModeAgain() {
        IndicatorState.mode = 1;
        CameraApplication.isLogEnabled = false;
        CameraApplication.isNightMode = false;
        CameraApplication.isOffline = false;
        CameraApplication.isFirstLaunch = false;
    }

    private void touch(int action, long millis) {
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, action, shutter.posX, shutter.centerYPos, 0));
        device.idle(millis);
    }

    /** Runs the looper in real time (RecordHandler measures the recording by the wall clock) until the review opens. */
    private CameraShowVideoActivity awaitReview(long millis) throws Exception {
        for (long waited = 0; waited < millis && !(device.top() instanceof CameraShowVideoActivity); waited += 100) {
            Thread.sleep(100);
            device.idle(100);
        }
        return (CameraShowVideoActivity) device.top();
    }

    private void assertClipOf(CameraShowVideoActivity review, int seconds) throws Exception {
        File clip = new File(review.getIntent().getStringExtra("saved_media_file"));
        assertEquals("Artist Cam Editor", clip.getParentFile().getName());
        assertTrue(clip.getName(), clip.getName().matches("VID_\\d{8}_\\d{6}\\.mp4"));
        assertArrayEquals(Files.readAllBytes(CLIP.toPath()), Files.readAllBytes(clip.toPath()));
        assertEquals(seconds, review.getIntent().getIntExtra("video_time", -1));
    }

    /** The shutter starts the short video; the floating button (its preference on) stops it, as a second shutter. */
    @Test
    public void shortVideoTapRecordsAndTheNextTapStopsIntoTheReview() throws Exception {
        device.tap(R.id.fourthTab, 100);
        assertTrue(CameraApplication.isNightMode);
        assertTrue(camera.isVideoMode());
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 400);
        assertTrue(CameraMainActivity.isVideoRecording(camera));
        CircleProgressBar ring = camera.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, ring.getVisibility());
        Thread.sleep(1500);
        device.idle(200);
        assertTrue(ring.getProgress() > 0);

        FloatingCameraButton floating = camera.findViewById(R.id.floating_camera_button);
        assertTrue(floating.isShown());
        long now = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, floating.centerX, floating.centerY, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, floating.centerX, floating.centerY, 0));
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        assertEquals(View.GONE, ring.getVisibility());
        assertClipOf(awaitReview(500), 2);
    }

    /** A second tap within 1.2 s of the start stops the recording 1.9 s after it started. */
    @Test
    public void shortVideoTooShortTapStopsAtTheMinimum() throws Exception {
        device.tap(R.id.fourthTab, 100);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 400);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 1000);
        assertTrue(CameraMainActivity.isVideoRecording(camera));
        device.idle(1000);
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        assertEquals(View.GONE, camera.findViewById(R.id.progress_bar).getVisibility());
        assertClipOf(awaitReview(500), 0);
    }

    /** A slow swipe to the left on the preview moves the indicator from photo to video. */
    private void swipeToVideo() {
        View preview = camera.findViewById(R.id.surface_view);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 800, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 800, 0));
        device.idle(100);
    }

    @Test
    public void videoLongPressRecordsUntilTheElevenSecondLimit() throws Exception {
        swipeToVideo();
        assertEquals(2, IndicatorState.mode);
        assertTrue(CameraApplication.isLogEnabled);
        touch(MotionEvent.ACTION_DOWN, 300);
        device.idle(400);
        assertTrue(CameraMainActivity.isVideoRecording(camera));
        touch(MotionEvent.ACTION_UP, 0);
        assertTrue(CameraMainActivity.isVideoRecording(camera));

        CameraShowVideoActivity review = awaitReview(13000);
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        assertClipOf(review, 11);
    }

    /** The newest video row names a gone file (as a review's delete of its clip leaves it when the scan it asks for comes first): the next clip is the newest video there is. */
    @Test
    public void aRowOfAGoneVideoIsNotTheNextClip() throws Exception {
        File folder = new File(device.app.getCacheDir(), "deleted");
        folder.mkdirs();
        Files.copy(CLIP.toPath(), new File(folder, "VID_deleted.mp4").toPath());
        Thread.sleep(1000);
        device.putMedia(folder).get(0).delete();
        device.tap(R.id.fourthTab, 100);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 400);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 1000);
        File clip = new File(awaitReview(2000).getIntent().getStringExtra("saved_media_file"));
        assertArrayEquals(Files.readAllBytes(CLIP.toPath()), Files.readAllBytes(clip.toPath()));
    }

    /** With "record video" on the volume keys, in video mode a held press starts a recording and the next ends it into its review. */
    @Test
    public void volumeKeyStartsARecordingAndTheNextPressEndsItIntoTheReview() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putString("preference_volume", "volume_record_video").commit();
        swipeToVideo();
        device.hold(KeyEvent.KEYCODE_VOLUME_DOWN, 3, 100);
        assertTrue(CameraMainActivity.isVideoRecording(camera));
        Thread.sleep(1000);
        device.press(KeyEvent.KEYCODE_VOLUME_DOWN, 0);
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        assertClipOf(awaitReview(500), 1);
    }

    /** In video mode a tap while recording takes a photo; its review pauses the screen, and the recording ends with its clip and review. */
    @Test
    public void aPhotoTakenWhileRecordingEndsTheRecordingWithItsReview() throws Exception {
        swipeToVideo();
        touch(MotionEvent.ACTION_DOWN, 700);
        touch(MotionEvent.ACTION_UP, 0);
        Thread.sleep(1000);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 500);
        assertFalse(CameraMainActivity.isVideoRecording(camera));
        File clip = new File(awaitReview(500).getIntent().getStringExtra("saved_media_file"));
        assertArrayEquals(Files.readAllBytes(CLIP.toPath()), Files.readAllBytes(clip.toPath()));
    }
}
