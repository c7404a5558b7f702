/*
 * Robolectric tests of the camera screen's main paths, with FrameCamera feeding a chosen colour
 * frame to the camera. They cover shooting a photo, the gallery thumbnail and home button, and the
 * settings that change what the shutter does: review, timer, save folder, grid and reset. Flash
 * stepping and drag-to-zoom are also checked. Each test starts with one back camera at 90 degrees
 * and a fresh CameraMainActivity; tapShutter waits a second and taps the shutter's centre, and
 * shoot adds a blue frame and returns the review screen on top.
 */
package camera.editor.artist.cam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraSettingsActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import app.camera.listener.BaseDialogFragment;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen from the home row, a photo from the camera's frame, thumbnail and home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class CameraTest {
    /**
     * Opens activities, taps views, lets time pass, tracks started intents and saves screenshots;
     * a new one is made before each test.
     */
    private Device device;
    /**
     * Replaced only in the grid test, after recreate builds a new activity.
     */
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        // The camera is registered before the device opens the activity, so the activity finds it.
        FrameCamera.addBackCamera(90);
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    /** JPEG keeps a colour within a few steps per channel. */
    private static void assertNear(int rgb, int pixel) {
        // Checks the low three bytes: blue at shift 0, green at 8, red at 16, with alpha ignored.
        // Each must be within 39. For example, wanting 0xff0000 and getting 0xe81005 passes: red
        // differs by 23, green by 16, blue by 5.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(pixel), Math.abs((rgb >> shift & 0xff) - (pixel >> shift & 0xff)) < 40);
        }
    }

    /** Taps the shutter, a second after any earlier tap: the shutter ignores a tap within a second of the last. */
    private void tapShutter() {
        try {
            // A real one-second sleep, so taps from back-to-back calls each land outside the
            // shutter's guard.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure, since the helper declares no checked
            // exception.
            throw new AssertionError(e);
        }
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        // A down then an up 50 ms later at the button's centre counts as a tap.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        // 500 ms for the capture to be written and, with review on, the review screen to start.
        device.idle(500);
    }

    @Test
    public void shutterSavesTheFrameAsJpegAndOpensReview() throws Exception {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        assertNotNull(opened);
        // The preview must be running before a frame is fed in.
        assertTrue(shadowOf(opened).isPreviewing());
        // Writes the live screen to target for inspection; nothing is asserted on it.
        device.screenshot(new File("target/camera.png"));
        int width = camera.cameraProxy.cameraWrapper.previewWidth;
        int height = camera.cameraProxy.cameraWrapper.previewHeight;
        FrameCamera.show(opened, width, height, 0xff0000);

        tapShutter();

        File photo = new File(((CameraShowPictureActivity) device.top()).imagePath);
        assertEquals("Artist Cam Editor", photo.getParentFile().getName());
        // Name pattern: Pic_, eight digits, underscore, six digits, .jpg, as in
        // Pic_12345678_123456.jpg.
        assertTrue(photo.getName().matches("Pic_\\d{8}_\\d{6}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(width, saved.getWidth());
        // The centre is sampled at half the preview size, so the saved photo must be at least that
        // large in both directions.
        assertNear(0xff0000, saved.getPixel(width / 2, height / 2));
    }

    @Test
    public void thumbnailShowsTheNewestPhotoAndOpensTheGalleryHomeGoesHome() throws Exception {
        // A 40x30 green JPEG in the cache's photos folder, which putMedia makes the newest media.
        File folder = new File(device.app.getCacheDir(), "photos");
        folder.mkdirs();
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xff00ff00);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "newest.jpg"))) {
            green.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        device.putMedia(folder);
        // Pausing and resuming makes the screen look up its thumbnail again.
        camera.onPause();
        camera.onResume();
        ImageView gallery = camera.findViewById(R.id.civ_gallery);
        // Polls up to 100 times, with a 20 ms sleep plus idle(0) each, about two seconds in all,
        // until the thumbnail holds a bitmap.
        for (int i = 0; i < 100 && !(gallery.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) gallery.getDrawable()).getBitmap() != null); i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        Bitmap thumbnail = ((BitmapDrawable) gallery.getDrawable()).getBitmap();
        assertNear(0x00ff00, thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));

        // The thumbnail opens the image selector's activity; back returns to the camera, where
        // back_to_home must lead to MainActivity.
        assertEquals("com.image.singleselector.ImageProductionActivity", device.tap(R.id.civ_gallery, 0).getClass().getName());
        device.back(0);
        assertTrue(device.tap(R.id.back_to_home, 500) instanceof MainActivity);
    }

    @Test
    public void settingsTurnReviewOffSoTheShutterOnlySaves() {
        Activity settings = device.tap(R.id.camera_settings, 300);
        assertTrue(settings instanceof CameraSettingsActivity);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        SwitchPreference review = (SwitchPreference) fragment.findPreference("preference_review_pictures");
        // Review is on when the test starts, and one click turns it off.
        assertTrue(review.isChecked());
        review.performClick(fragment.getPreferenceScreen());
        assertTrue(device.tap(R.id.btn_back, 500) instanceof CameraMainActivity);

        // With review off the shutter must start no activity, yet the renderer must still have
        // written its output file.
        int before = device.started.size();
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0xffffff);
        tapShutter();
        assertEquals(before, device.started.size());
        assertTrue(GLRender.getOutputFile(camera.cameraProxy.glRender).exists());
    }

    @Test
    public void timerSetInSettingsCountsDownThenShoots() {
        Activity settings = device.tap(R.id.camera_settings, 300);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        ListPreference timer = (ListPreference) fragment.findPreference("preference_timer");
        // The change listener must accept 3 before setValue stores it, since setValue alone does
        // not call the listener.
        assertTrue(timer.getOnPreferenceChangeListener().onPreferenceChange(timer, "3"));
        timer.setValue("3");
        device.tap(R.id.btn_back, 500);

        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x00ff00);
        tapShutter();
        TextView countdown = camera.findViewById(R.id.countdown_text);
        // Right after the tap the countdown reads 3 and no file has been written.
        assertEquals("3", countdown.getText().toString());
        assertNull(GLRender.getOutputFile(camera.cameraProxy.glRender));
        device.idle(1000);
        assertEquals("2", countdown.getText().toString());
        // Two more seconds end the count, hide the text and open the review of the photo.
        device.idle(2000);
        assertEquals(View.GONE, countdown.getVisibility());
        assertTrue(device.top() instanceof CameraShowPictureActivity);
    }

    @Test
    public void saveFolderPickedInSettingsIsWhereTheCameraSaves() {
        // A Mine folder under the public DCIM directory is made first, so the folder picker can
        // list it.
        File mine = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Mine");
        mine.mkdirs();
        Activity settings = device.tap(R.id.camera_settings, 300);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        fragment.findPreference("preference_save_location").performClick(fragment.getPreferenceScreen());
        device.idle(300);
        // The save location click shows a folder picker dialog fragment tagged FOLDER_FRAGMENT.
        BaseDialogFragment folders = (BaseDialogFragment) settings.getFragmentManager().findFragmentByTag("FOLDER_FRAGMENT");
        // Clicks the row whose file is Mine. If no row matches nothing is clicked, and the final
        // check fails.
        for (int i = 0; i < folders.listView.getCount(); i++) {
            if (((BaseDialogFragment.FileItem) folders.listView.getItemAtPosition(i)).file.equals(mine)) {
                folders.listView.performItemClick(null, i, i);
            }
        }
        // The positive button confirms the chosen folder.
        folders.folderDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.idle(300);
        device.tap(R.id.btn_back, 500);
        assertEquals(mine, new File(shoot().imagePath).getParentFile());
    }

    @Test
    public void gridSetInSettingsIsDrawnOverThePreviewAfterARestart() {
        Activity settings = device.tap(R.id.camera_settings, 300);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        ListPreference grid = (ListPreference) fragment.findPreference("preference_grid");
        // Same pattern as the timer: the listener accepts the 3x3 grid, then setValue stores it.
        assertTrue(grid.getOnPreferenceChangeListener().onPreferenceChange(grid, "preference_grid_3x3"));
        grid.setValue("preference_grid_3x3");
        device.tap(R.id.btn_back, 500);
        // recreate replaces the activity, so the field is taken from the top again after 500 ms.
        camera.recreate();
        device.idle(500);
        camera = (CameraMainActivity) device.top();
        View overlay = camera.cameraProxy.canvasView;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the overlay into a bitmap for sampling.
        overlay.draw(new android.graphics.Canvas(drawn));
        // With a 3x3 grid, the point at a third of the width sits on the first vertical line,
        // which must be white with alpha over 128.
        int line = drawn.getPixel(overlay.getWidth() / 3, overlay.getHeight() / 6);
        assertEquals(0xffffff, line & 0xffffff);
        assertTrue(line >>> 24 > 0x80);
        // A point at a sixth of width and height lies off every line and must stay fully
        // transparent.
        assertEquals(0, drawn.getPixel(overlay.getWidth() / 6, overlay.getHeight() / 6));
    }

    @Test
    public void flashButtonStepsToTheNextModeTheCameraHas() {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        // Flash steps off, auto, on in the camera's parameters, and the first step also stores
        // flash_auto.
        assertEquals("off", opened.getParameters().getFlashMode());
        device.tap(R.id.ib_flash, 0);
        assertEquals("auto", opened.getParameters().getFlashMode());
        assertEquals("flash_auto", PreferenceManager.getDefaultSharedPreferences(camera).getString("preference_flash", null));
        device.tap(R.id.ib_flash, 0);
        assertEquals("on", opened.getParameters().getFlashMode());
    }

    @Test
    public void resetInSettingsRestartsTheCameraWithDefaults() {
        // Puts flash on auto first, so the reset has a non-default value to undo.
        device.tap(R.id.ib_flash, 0);
        Activity settings = device.tap(R.id.camera_settings, 300);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        // Reset asks for confirmation, and its positive button performs it.
        fragment.findPreference("preference_reset").performClick(fragment.getPreferenceScreen());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.idle(500);
        CameraMainActivity restarted = (CameraMainActivity) device.top();
        // The reset must start a new camera activity whose flash is back to off.
        assertTrue(restarted != camera);
        assertEquals("off", restarted.cameraProxy.cameraWrapper.camera.getParameters().getFlashMode());
    }

    @Test
    public void draggingTheShutterZoomsTheCamera() {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        Camera.Parameters parameters = opened.getParameters();
        // Marks zoom as supported up to 30, so the drag has a range to move through.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        opened.setParameters(parameters);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        float x = shutter.posX;
        // Down at the centre, then moves 60 and 120 px right, then up; the drag must zoom and must
        // not take a photo.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + 60, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x + 120, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + 120, shutter.centerYPos, 0));
        device.idle(600);
        assertTrue(opened.getParameters().getZoom() > 0);
        assertNull(GLRender.getOutputFile(camera.cameraProxy.glRender));
    }

    /** Takes a picture from a blue scene and returns the review screen it opens. */
    private CameraShowPictureActivity shoot() {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        // A solid blue frame, so the photo and any screen showing it are blue at the centre.
        FrameCamera.show(opened, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x0000ff);
        tapShutter();
        return (CameraShowPictureActivity) device.top();
    }

    @Test
    public void reviewShowsThePhoto() throws Exception {
        shoot();
        // The review screen's centre must show the blue photo.
        Bitmap screen = BitmapFactory.decodeFile(device.screenshot(new File("target/review.png")).getPath());
        assertNear(0x0000ff, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    }

    @Test
    public void reviewBackDeletesSaveKeepsShareSendsEditOpensTheEditor() throws InterruptedException {
        CameraShowPictureActivity review = shoot();
        File deleted = new File(review.imagePath);
        assertTrue(deleted.exists());
        // Back from review must delete the file and return to the camera, polled for about two
        // seconds.
        device.tap(R.id.back_button, 0);
        for (int i = 0; i < 100 && !(device.top() instanceof CameraMainActivity); i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        assertTrue(device.top() instanceof CameraMainActivity);
        assertFalse(deleted.exists());

        review = shoot();
        File kept = new File(review.imagePath);
        // Share opens a panel whose chooser button starts an ACTION_CHOOSER that wraps an
        // ACTION_SEND carrying the photo as a stream.
        device.tap(R.id.share_frame, 400);
        device.tap(R.id.share_chooser_button, 0);
        Intent chooser = device.started.get(device.started.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Save returns to the camera and keeps the file.
        assertTrue(device.tap(R.id.save_frame, 600) instanceof CameraMainActivity);
        assertTrue(kept.exists());

        review = shoot();
        // Edit opens the editor, with select_result holding only this photo's path.
        Activity editor = device.tap(R.id.edit_button, 0);
        assertEquals("camera.editor.artist.cam.edit.EditImageActivity", editor.getClass().getName());
        assertEquals(Arrays.asList(review.imagePath), editor.getIntent().getStringArrayListExtra("select_result"));
    }
}
