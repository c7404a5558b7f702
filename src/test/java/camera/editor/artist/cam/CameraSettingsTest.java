/*
 * Robolectric tests that drive the camera screen's settings through a simulated Device, with
 * FrameCamera standing in for the hardware camera. Before each test one back camera is registered
 * and a fresh CameraMainActivity is opened. openSettings reaches the settings fragment from that
 * screen, and pick changes a ListPreference through its dialog the way a user would. The tests
 * check four things: list picks show as summaries, a date-only stamp lands near the bottom-right
 * of a saved photo, the more-menu reflects and toggles stored switches, and dragging the colour
 * temperature bar changes the renderer's filter.
 */
package camera.editor.artist.cam;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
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
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings' lists, the date stamp they set, the more-menu after a change, the colour temperature bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class CameraSettingsTest {
    /**
     * Opens activities, taps views by id, lets time pass with idle and reports the top activity; a
     * new one is made before each test.
     */
    private Device device;
    /**
     * The camera screen opened before each test; tests come back to it with btn_back and read its
     * cameraProxy state.
     */
    private CameraMainActivity camera;

    /**
     * The back camera is registered with FrameCamera first, so it is there when the device opens
     * the activity.
     */
    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    /**
     * Taps the settings button and waits 300 ms for the settings screen to be created. Returns the
     * fragment in setting_container of whatever activity is then on top, which callers expect to
     * be the settings screen.
     */
    private PreferenceFragment openSettings() {
        device.tap(R.id.camera_settings, 300);
        device.idle(300);
        return (PreferenceFragment) device.top().getFragmentManager().findFragmentById(R.id.setting_container);
    }

    /** Picks entry i of a list as the user does, in the list's dialog. */
    private void pick(PreferenceFragment fragment, ListPreference list, int i) {
        // Clicking the preference with its screen opens the list's choice dialog, and ShadowDialog
        // then returns the newest dialog, the one just opened.
        list.performClick(fragment.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking row i in the dialog's list is what picks the value, as a user's tap on that row
        // would.
        dialog.getListView().performItemClick(null, i, i);
        dialog.dismiss(); // the list posts its dismiss on the dialog's window, which isn't attached here
        // idle(0) runs whatever the pick posted without moving the clock, before the next pick or
        // assertion.
        device.idle(0);
    }

    @Test
    public void everyTimeStampGridAndVolumeEntryCanBePickedAndShowsAsSummary() {
        PreferenceFragment fragment = openSettings();
        for (String key : new String[]{"preference_stamp_timeformat", "preference_grid", "preference_volume"}) {
            ListPreference list = (ListPreference) fragment.findPreference(key);
            for (int i = 0; i < list.getEntries().length; i++) {
                pick(fragment, list, i);
                assertEquals(list.getEntries()[i].toString(), list.getSummary().toString());
            }
        }
    }

    @Test
    public void photoTakenWithDayMonthYearAndNoTimeCarriesThatDateOnly() {
        PreferenceFragment fragment = openSettings();
        // The assertions below expect date entry 2 and time entry 3 to give a dd/MM/yyyy date with
        // no time.
        pick(fragment, (ListPreference) fragment.findPreference("preference_stamp_dateformat"), 2);
        pick(fragment, (ListPreference) fragment.findPreference("preference_stamp_timeformat"), 3);
        device.tap(R.id.btn_back, 500);
        int width = camera.cameraProxy.cameraWrapper.previewWidth;
        int height = camera.cameraProxy.cameraWrapper.previewHeight;
        // A solid blue frame at the preview size, so any non-blue pixel in the photo comes from
        // the stamp.
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, width, height, 0x0000ff);
        // Lets a second pass before the tap, as CameraTest's tapShutter does for the shutter's
        // one-second guard.
        SystemClock.sleep(1000);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        device.idle(500);
        // The shutter's tap opens the review screen, whose imagePath is the saved photo.
        Bitmap photo = BitmapFactory.decodeFile(((CameraShowPictureActivity) device.top()).imagePath);

        // The same blue picture with the expected stamp, drawn as the renderer draws it.
        Bitmap expected = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        expected.eraseColor(0xff0000ff);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFA000);
        // Text size is a twentieth of the width: 32 px for a 640-wide photo. It is right-aligned
        // at 95% of width and height, so the date ends near the bottom-right corner.
        paint.setTextSize(photo.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Only today's date is drawn. For example, day 5 of month 3 prints as 05/03/ followed by
        // the four-digit year.
        new Canvas(expected).drawText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), photo.getWidth() * 0.95f, photo.getHeight() * 0.95f, paint);
        // Counts pixels where the expected image is not plain blue, which is the stamp plus its
        // antialiased edge.
        int stamped = 0;
        // Counts compared pixels whose green channel is far from the expected image.
        int wrong = 0;
        // Only the bottom quarter is compared, where the stamp sits; for a 480-tall photo that is
        // rows 360 to 479.
        for (int y = photo.getHeight() * 3 / 4; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                int want = expected.getPixel(x, y);
                stamped += want == 0xff0000ff ? 0 : 1;
                // Only green is compared. Blue has green 0 and the stamp colour 0xFFA000 has green
                // 160, so a gap over 96 means stamp where none belongs or missing stamp, while
                // soft edges and JPEG noise mostly stay under it.
                wrong += Math.abs((want >> 8 & 0xff) - (photo.getPixel(x, y) >> 8 & 0xff)) > 96 ? 1 : 0;
            }
        }
        // At least 100 stamp pixels keep the check from passing on an empty stamp. Then fewer than
        // a tenth may differ: 1,000 stamped pixels allow up to 99 wrong.
        assertTrue(stamped > 100);
        assertTrue(wrong + " of " + stamped, wrong < stamped / 10);
    }

    @Test
    public void moreMenuAfterASettingsChangeShowsAndTogglesTheStoredState() {
        PreferenceFragment fragment = openSettings();
        // After these two clicks the more-menu is expected to show sound on and mirror off.
        fragment.findPreference("preference_shutter_sound").performClick(fragment.getPreferenceScreen());
        fragment.findPreference("preference_f_camera_mirror").performClick(fragment.getPreferenceScreen());
        device.tap(R.id.btn_back, 500);
        // More-menu rows are read by adapter position, 5 for shutter sound and 1 for front mirror,
        // so reordering the menu breaks these lookups.
        device.tap(R.id.ib_more, 300);
        RecyclerView more = camera.findViewById(R.id.rv_more);
        assertEquals("sound_on", ((TextView) more.findViewHolderForAdapterPosition(5).itemView).getText().toString());
        assertEquals("mirror_off", ((TextView) more.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        more.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Gives the first click 100 ms to be handled before the second.
        device.idle(100);
        more.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The menu's clicks must write the opposite of what its rows showed into the default
        // shared preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(camera).getBoolean("preference_shutter_sound", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(camera).getBoolean("preference_f_camera_mirror", false));
    }

    @Test
    public void colourTemperatureBarShowsWithWhiteBalanceAndDragWarmsTheRenderer() {
        device.tap(R.id.ib_white_balance, 300);
        View bar = camera.findViewById(R.id.sb_color_temperature);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The filter starts neutral, at temperature 0.
        assertEquals(0f, camera.cameraProxy.glRender.colorFilter.temperature, 0.001f);
        long now = SystemClock.uptimeMillis();
        // A drag along the bar's vertical centre from its middle to 90% of its width, with events
        // 50 ms apart.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.9f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() * 0.9f, y, 0));
        // Moving right of centre must warm the filter past 0.3.
        assertTrue(camera.cameraProxy.glRender.colorFilter.temperature > 0.3f);
    }
}
