/*
 * Checks the camera screen's controls against the shadowed camera's parameters and the default
 * shared preferences. The controls cover ratio (4:3, 16:9, square), a video size chosen in
 * settings, white balance, camera switching, tap-to-focus with touch shot and the focus ring's
 * shoot icon, the filter panel, the exposure bar and the more menu. openCamera writes sizes of
 * every ratio, four white balance modes and an HDR scene into camera 0 before the screen opens it,
 * so each control has values to choose from. restart recreates the activity to show that a stored
 * setting is applied again to the newly opened camera. Static flags outlive the activity, so
 * @After puts them back.
 */
package camera.editor.artist.cam;

import android.app.Activity;
import android.hardware.Camera;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;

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

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's ratio, white balance and more-menu controls, from the home row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class ControlsTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        // Back camera 0 with sensor orientation 90.
        FrameCamera.addBackCamera(90);
        // A second, front-facing camera with id 1 and orientation 270, so the switch button has a
        // camera to reopen.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        // The device's camera: 4:3 and 16:9 sizes, white balance modes and an HDR scene.
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        // 320x240 and 640x480 are 4:3, 854x480 is about 16:9 (1.78) and 480x480 is square. There
        // is one preview of each ratio the tests switch between.
        parameters.set("preview-size-values", "320x240,640x480,854x480,480x480");
        // Picture sizes of the same three ratios: 4:3 (640x480, 1280x960), 16:9 (1280x720) and
        // square (960x960).
        parameters.set("picture-size-values", "640x480,1280x960,1280x720,960x960");
        parameters.set("whitebalance-values", "auto,incandescent,daylight,cloudy-daylight");
        parameters.set("whitebalance", "auto");
        parameters.set("scene-mode-values", "auto,hdr");
        parameters.set("scene-mode", "auto");
        seen.setParameters(parameters);
        seen.release();
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    @After
    public void backToPhotoAt4x3() {
        // These statics survive across tests in the same process, so they are reset to portrait,
        // photo mode and logging off.
        CameraMainActivity.isLandscape = false;
        IndicatorState.mode = 1;
        CameraApplication.isLogEnabled = false;
    }

    /**
     * recreate replaces the activity, so the old reference is stale. The idle lets the new one
     * open its camera, and top() returns that new instance.
     */
    private CameraMainActivity restart() {
        camera.recreate();
        device.idle(500);
        return (CameraMainActivity) device.top();
    }

    private static float previewRatio(CameraMainActivity activity) {
        // Float division of the open preview size. For example, 640x480 gives 1.333 and 854x480
        // gives 1.779; the asserts allow 0.05 either way.
        return (float) activity.cameraProxy.cameraWrapper.previewWidth / activity.cameraProxy.cameraWrapper.previewHeight;
    }

    /** The layout's full-screen look: the gesture hint shows and the menus turn light. */
    private static boolean laidOutFullScreen(CameraMainActivity activity) {
        // Both checks must hold: the gesture hint is visible and the effect menu's background is
        // exactly the light colour.
        int light = activity.getResources().getColor(R.color.moon_green_white);
        return activity.findViewById(R.id.gesture_mode_instruction_layout).getVisibility() == View.VISIBLE
                && ((ColorDrawable) activity.findViewById(R.id.effect_menu_list).getBackground()).getColor() == light;
    }

    @Test
    public void fullScreenRatioReopensTheCameraAt16x9AndLaysOutForItAfterARestartToo() {
        // In 4:3 the top panel is four thirds of the screen width tall, in integer maths; a 1080
        // px width gives 1440.
        int width = camera.getResources().getDisplayMetrics().widthPixels;
        assertEquals(4f / 3, previewRatio(camera), 0.05);
        assertEquals(width * 4 / 3, camera.findViewById(R.id.top_panel).getLayoutParams().height);
        assertFalse(laidOutFullScreen(camera));

        // The ratio button toggles 4:3 to 16:9, reopening the preview at the 16:9 size.
        device.tap(R.id.ib_ratio, 300);
        assertEquals(16f / 9, previewRatio(camera), 0.05);
        assertTrue(laidOutFullScreen(camera));

        // After a restart the stored full-screen ratio is applied again.
        camera = restart();
        assertEquals(16f / 9, previewRatio(camera), 0.05);
        assertTrue(laidOutFullScreen(camera));

        // A second tap toggles back to 4:3 and the normal layout.
        device.tap(R.id.ib_ratio, 300);
        assertEquals(4f / 3, previewRatio(camera), 0.05);
        assertFalse(laidOutFullScreen(camera));

        // The square mode, as the mode indicator switches to it.
        IndicatorState.mode = 0;
        // With the indicator in mode 0, restoring the 1x1 filter icons selects the square preview
        // (480x480), ratio 1.
        camera.restoreFilterIcons("1x1", 0);
        assertEquals(1f, previewRatio(camera), 0.05);
        assertFalse(laidOutFullScreen(camera));
    }

    @Test
    public void videoSizeSetInSettingsGivesTheVideoModesPreviewItsRatio() {
        // Switches the home row to its third tab, the video mode, before opening settings; @After
        // puts the mode back.
        device.tap(R.id.thirdTab, 300);
        Activity settings = device.tap(R.id.camera_settings, 0);
        device.idle(300);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_container);
        ListPreference size = (ListPreference) fragment.findPreference("rear_camera_video_size");
        // The change listener is called directly and must accept the value. setValue then stores
        // it, in the same order as a real change.
        assertTrue(size.getOnPreferenceChangeListener().onPreferenceChange(size, "video_size_hd"));
        size.setValue("video_size_hd");
        device.tap(R.id.btn_back, 300);
        // Returning from settings gives the video preview the 16:9 ratio of the chosen size.
        assertEquals(16f / 9, previewRatio(camera), 0.05);
    }

    @Test
    public void whiteBalancePickedInItsPanelIsSetOnTheCameraAndAgainAfterARestart() {
        device.tap(R.id.ib_white_balance, 300);
        RecyclerView list = camera.findViewById(R.id.rv_white_balance);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Four rows, one for each mode in whitebalance-values.
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 1 is the second mode in that list, incandescent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(300);
        assertEquals("incandescent", PreferenceManager.getDefaultSharedPreferences(camera).getString("preference_white_balance", null));
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        assertEquals("incandescent", opened.getParameters().getWhiteBalance());

        // A camera opened afresh starts on auto; the screen sets the stored value again.
        Camera.Parameters parameters = opened.getParameters();
        // Sets the camera back to auto, so the check after restart can only pass if the screen
        // writes the stored value again.
        parameters.setWhiteBalance("auto");
        opened.setParameters(parameters);
        camera = restart();
        assertEquals("incandescent", camera.cameraProxy.cameraWrapper.camera.getParameters().getWhiteBalance());
    }

    @Test
    public void switchButtonReopensTheOtherCamera() {
        Camera back = camera.cameraProxy.cameraWrapper.camera;
        device.tap(R.id.switch_camera, 400);
        // The last camera opened is id 1, the front camera registered in openCamera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.cameraProxy.glRender.isFrontFacing());
        // Switching releases and replaces the Camera object rather than reusing the back one.
        assertTrue(back != camera.cameraProxy.cameraWrapper.camera);
        assertTrue(shadowOf(camera.cameraProxy.cameraWrapper.camera).isPreviewing());
    }

    /** Taps the preview at (x, y). */
    private void tapPreview(float x, float y) {
        // A 50 ms tap at (x, y) on the preview, followed by 300 ms of idle for focus and capture
        // to run.
        View preview = camera.findViewById(R.id.surface_view);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        device.idle(300);
    }

    @Test
    public void tapOnThePreviewFocusesThereAndWithTouchShotTakesThePicture() {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        View preview = camera.findViewById(R.id.surface_view);
        // Taps the top-left quarter point of the preview.
        tapPreview(preview.getWidth() / 4f, preview.getHeight() / 4f);
        List<Camera.Area> areas = opened.getParameters().getFocusAreas();
        assertEquals(1, areas.size());
        // Focus areas use -1000..1000 with the preview centre at 0, so a top-left tap goes
        // negative on at least one axis. The OR allows for the 90-degree sensor rotation swapping
        // the axes.
        assertTrue(areas.get(0).rect.centerX() < 0 || areas.get(0).rect.centerY() < 0);
        // A plain tap only focuses and writes no picture.
        assertTrue(GLRender.getOutputFile(camera.cameraProxy.glRender) == null);

        device.tap(R.id.ib_more, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // More-menu item 3 turns on touch shot; the idle lets it take effect.
        device.idle(100);
        FrameCamera.show(opened, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x00ff00);
        // With touch shot on, a tap at the centre takes the picture and the renderer's output file
        // exists.
        tapPreview(preview.getWidth() / 2f, preview.getHeight() / 2f);
        assertTrue(GLRender.getOutputFile(camera.cameraProxy.glRender).exists());
    }

    @Test
    public void tapOnTheFocusRingsShootIconTakesThePictureAndATapOutsideItFocusesAgain() throws Exception {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        View preview = camera.findViewById(R.id.surface_view);
        // The preview shows green first, so a picture can be taken later in the test.
        FrameCamera.show(opened, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x00ff00);
        float x = preview.getWidth() / 4f, y = preview.getHeight() / 4f;
        tapPreview(x, y);
        Rect first = opened.getParameters().getFocusAreas().get(0).rect;
        // The camera's focus ends; the next draw puts the shoot icon in the ring.
        shadowOf(opened).invokeAutoFocusCallback(true, opened);
        // The screenshot draws the window, which is the draw that puts the shoot icon into the
        // ring. It also writes the image under target.
        device.screenshot(new File("target/focus-ring.png"));
        // A tap at the three-quarter point is outside the first ring, so it focuses there instead
        // of shooting.
        tapPreview(3 * x, 3 * y);
        // The new focus area differs from the first and no picture was taken.
        assertFalse(first.equals(opened.getParameters().getFocusAreas().get(0).rect));
        assertNull(GLRender.getOutputFile(camera.cameraProxy.glRender));

        // The second focus ends and a new draw places the icon in the new ring.
        shadowOf(opened).invokeAutoFocusCallback(true, opened);
        device.screenshot(new File("target/focus-ring.png"));
        // A tap 10 px off the new ring's centre still hits the icon, so the picture is taken and
        // the review screen opens.
        tapPreview(3 * x + 10, 3 * y - 10);
        assertTrue(device.top() instanceof CameraShowPictureActivity);
    }

    @Test
    public void tapOnThePreviewWithTheFilterPanelOpenClosesItInsteadOfFocusing() {
        // Opens the filter panel, which is shown by the button's selected state and the visible
        // recycler.
        device.tap(R.id.camera_filters, 300);
        View preview = camera.findViewById(R.id.surface_view);
        tapPreview(preview.getWidth() / 4f, preview.getHeight() / 4f);
        assertFalse(camera.findViewById(R.id.camera_filters).isSelected());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.filter_recycler).getVisibility());
        // No focus area was ever set, so the tap was used only to close the panel.
        assertNull(camera.cameraProxy.cameraWrapper.camera.getParameters().getFocusAreas());
    }

    @Test
    public void exposureBarAfterATouchFocusSetsTheCompensationAndKeepsItForTheNextTime() {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        View preview = camera.findViewById(R.id.surface_view);
        // A touch focus brings up the exposure bar.
        tapPreview(preview.getWidth() / 2f, preview.getHeight() / 2f);
        SeekBar bar = camera.findViewById(R.id.sb_exposure);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress runs 0..12 with 6 at the middle: compensation is progress minus 6. For example,
        // progress 12 gives +6 and 6 gives 0.
        assertEquals(12, bar.getMax());
        assertEquals(6, bar.getProgress());
        assertEquals(0, opened.getParameters().getExposureCompensation());

        // Drag the bar to its right end: +6 steps.
        long now = SystemClock.uptimeMillis();
        int y = bar.getHeight() / 2;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // The move goes to the last pixel of the bar, its right end, which is progress 12.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        assertEquals(6, opened.getParameters().getExposureCompensation());
        // The preference keeps the bar progress (12), not the compensation (+6).
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(camera).getInt("rear_camera_exposure", 0));
        // With no further touch, the bar hides within 3.5 s of idle.
        device.idle(3500);
        assertEquals(View.GONE, bar.getVisibility());

        Camera.Parameters parameters = opened.getParameters();
        // Zeroing the camera's compensation means the check after restart proves the stored value
        // is applied again.
        parameters.setExposureCompensation(0);
        opened.setParameters(parameters);
        camera = restart();
        // On the new activity, a touch focus applies the stored progress 12 again, giving +6.
        tapPreview(preview.getWidth() / 2f, preview.getHeight() / 2f);
        assertEquals(6, camera.cameraProxy.cameraWrapper.camera.getParameters().getExposureCompensation());
    }

    @Test
    public void moreMenuItemsWriteTheirPreferencesAndSetTheCamera() {
        device.tap(R.id.ib_more, 300);
        RecyclerView menu = camera.findViewById(R.id.rv_more);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The menu holds 14 items.
        assertEquals(14, menu.getAdapter().getItemCount());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(camera);
        Camera opened = camera.cameraProxy.cameraWrapper.camera;

        // Each of these eight items is clicked once. The asserts below check their combined effect
        // on the camera, preferences and renderer, not item by item.
        int[] items = {0, 1, 2, 4, 5, 7, 10, 12};
        for (int item : items) {
            menu.findViewHolderForAdapterPosition(item).itemView.performClick();
            device.idle(100);
        }
        assertEquals("hdr", opened.getParameters().getSceneMode());
        assertFalse(prefs.getBoolean("preference_f_camera_mirror", true));
        assertEquals("preference_grid_3x3", prefs.getString("preference_grid", null));
        assertTrue(camera.gridEnabled);
        assertEquals("3", prefs.getString("preference_timer", null));
        assertTrue(prefs.getBoolean("preference_shutter_sound", false));
        assertTrue(camera.isMivaVanOn());
        assertTrue(camera.cameraProxy.glRender.roundController);
        assertTrue(prefs.getBoolean("preference_straighten", false));
        assertTrue(prefs.getBoolean("preference_photo_night_scene", false));

        // A second click on items 0 and 7 puts the scene back to auto and turns isMivaVanOn and
        // roundController off. It also turns the tilt-shift flag and lineMode on, so that state
        // moves on to another setting rather than just switching off.
        for (int item : new int[]{0, 7}) {
            menu.findViewHolderForAdapterPosition(item).itemView.performClick();
            device.idle(100);
        }
        assertEquals("auto", opened.getParameters().getSceneMode());
        assertFalse(camera.isMivaVanOn());
        assertTrue(camera.isTiltLineShift());
        assertFalse(camera.cameraProxy.glRender.roundController);
        assertTrue(camera.cameraProxy.glRender.lineMode);

        // Tapping the more button again hides the menu.
        device.tap(R.id.ib_more, 300);
        assertEquals(View.GONE, menu.getVisibility());
    }
}
