/*
 * Every test starts from agree, which launches the app, taps the agreement button and keeps the
 * activity in front as home. The tests check the row labels and the permission dialog that appears
 * only once, the intent each row starts, the explanation shown after a permanent refusal, exit on
 * a second back press, and that no activity is declared twice. Started intents are read from
 * device.started, newest last.
 */
package camera.editor.artist.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's rows, its permission dialog and back-twice exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Device device;
    private MainActivity home;

    @Before
    public void agree() {
        device = new Device();
        device.launch();
        // The tap waits 1000 ms and returns the activity then in front, which must be the home
        // screen.
        home = (MainActivity) device.tap(R.id.i_agree_btn, 1000);
    }

    @Test
    public void showsSevenRowsAndThePermissionDialogOnce() {
        // Only the labels need to be present; the order and any other texts are not checked.
        assertTrue(device.texts().containsAll(Arrays.asList("Pencil Sketch", "Stylize", "Camera Filter",
                "Photo Editor", "Camera", "About", "Rate")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The flag is already false while the dialog shows. This is what keeps it from showing
        // again, as the focus-change check at the end confirms.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("show_permission_dialog", true));

        // Its OK button closes the dialog and asks for the runtime permissions. The framework
        // turns that request into an intent with the REQUEST_PERMISSIONS action and the names as
        // an extra.
        dialog.findViewById(R.id.settings_ok).performClick();
        device.idle(0);
        assertFalse(dialog.isShowing());
        Intent request = device.started.get(device.started.size() - 1);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        // After clearing the record, a fresh focus gain must not open another dialog, because the
        // flag is now false.
        ShadowDialog.reset();
        home.onWindowFocusChanged(true);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachRowOpensItsScreenWhenThePulseEnds() {
        // Each row holds a view id, the class it must start, and an extra key with its expected
        // value. A null key skips the extras check, and the rate row is handled separately below.
        Object[][] rows = {
                {R.id.edit_type_pencil_ll, "camera.editor.artist.cam.gartavik.PencilGartaVik", "data", 1},
                {R.id.edit_type_stylize_ll, "camera.editor.artist.cam.stylize.StylizeImageSelectActivity", "intent_flags", "stylize"},
                {R.id.camera_photos_ll, "camera.editor.artist.cam.stylize.StylizeImageSelectActivity", "intent_flags", "camera"},
                {R.id.photo_editor_ll, "camera.editor.artist.cam.stylize.StylizeImageSelectActivity", "intent_flags", "photo_editor"},
                {R.id.camera_ll, "com.camera.function.main.ui.CameraMainActivity", null, null},
                {R.id.home_about_ll, "camera.editor.artist.cam.privacy.HomeAboutActivity", null, null},
        };
        for (Object[] row : rows) {
            // Recording the size first makes started.get(before) the first intent this tap starts,
            // even if more follow.
            int before = device.started.size();
            device.tap((Integer) row[0], 500);
            Intent intent = device.started.get(before);
            assertEquals(row[1], intent.getComponent().getClassName());
            if (row[2] != null) {
                assertEquals(row[3], intent.getExtras().get((String) row[2]));
            }
            // Closes whatever opened until home is in front again, so the next row is tapped on
            // the home screen.
            while (device.top() != home) {
                device.top().finish();
                device.idle(0);
            }
        }
        // Clearing the dialog record makes getLatestDialog return the rate dialog rather than the
        // permission one.
        ShadowDialog.reset();
        device.tap(R.id.home_rate_ll, 500);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.go_rate).performClick();
        device.idle(0);
        // The rate button must start the store link for the app's own package and close its
        // dialog.
        assertEquals("market://details?id=camera.editor.artist.cam", device.started.get(device.started.size() - 1).getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void permanentRefusalShowsTheExplanation() {
        // Each test gets a fresh app, so the permission dialog from agree is showing again here.
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_ok).performClick();
        device.idle(0);
        Intent request = device.started.get(device.started.size() - 1);
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // One refused result per requested name.
        int[] refused = new int[names.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The system's dialog: the user refuses, and no rationale is due (asked before, "don't ask again").
        shadowOf(device.top()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", refused));
        // The result keeps home in front and, with every permission refused, shows a dialog.
        assertSame(home, device.idle(0));
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        // The dialog's message must be exactly that string resource.
        assertEquals(home.getString(R.string.app_permission_forever),
                ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        // The first press only shows a toast and leaves home running.
        device.back(0);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());

        Thread.sleep(2100); // the app reads the wall clock
        device.back(500);
        assertFalse("a press after 2 s only warns again", home.isFinishing());

        // Pressed straight after the previous warning, within two seconds, so home finishes.
        device.back(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachActivityIsDeclaredOnce() throws Exception {
        ActivityInfo[] declared = home.getPackageManager().getPackageInfo(home.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Equal counts mean no activity name appears twice among the declared activities.
        assertEquals(declared.length, Arrays.stream(declared).map(activity -> activity.name).distinct().count());
    }
}
