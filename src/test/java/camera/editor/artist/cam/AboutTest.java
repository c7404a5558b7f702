/*
 * Drives the About screen: the app is launched, the agreement accepted and HomeAboutActivity
 * opened from home, then its PreferenceFragment, found by tag, has its rows tapped one by one.
 * tapRow clicks a row through the preference screen and returns the activity intent that click
 * started, so each row's check reads the store, share chooser or privacy intent it produced. The
 * rate row starts nothing; its dialog's rate button is expected to open the store page and close
 * the dialog.
 */
package camera.editor.artist.cam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import camera.editor.artist.cam.privacy.HomeAboutActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About's rows, each doing its job, and the rate dialog's store button. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Looks the row up by key, clicks it at its index (passed as both position and id) and returns
     * the first intent started after the click, or null when none was.
     */
    private static Intent tapRow(Device device, PreferenceFragment about, String key) throws InterruptedException {
        Thread.sleep(1100); // the rows share a one-second throttle on the wall clock
        PreferenceScreen screen = about.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference row = screen.getPreference(i);
            if (key.equals(row.getKey())) {
                // Counting started intents first lets the new one be picked out even after earlier
                // taps have already started others.
                int before = device.started.size();
                screen.onItemClick((ListView) about.getView().findViewById(android.R.id.list), null, i, i);
                device.idle(0);
                return device.started.size() > before ? device.started.get(before) : null;
            }
        }
        // A key with no row fails the test here rather than later as a null intent.
        throw new AssertionError("no row " + key);
    }

    @Test
    public void rowsOpenStoreShareRateAndPrivacy() throws Exception {
        Device device = new Device();
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        Activity about = device.tap(R.id.home_about_ll, 1000);
        assertTrue(about instanceof HomeAboutActivity);
        PreferenceFragment fragment = (PreferenceFragment) about.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
        assertEquals("v1.0(1)", fragment.findPreference("preference_version").getSummary().toString());

        Intent store = tapRow(device, fragment, "preference_version");
        assertEquals("market://details?id=camera.editor.artist.cam", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        Intent chooser = tapRow(device, fragment, "preference_share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.getString(R.string.pref_share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        // Null here means the rate row started no activity; the dialog it showed is the latest
        // one.
        assertEquals(null, tapRow(device, fragment, "preference_rate"));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rate).performClick();
        device.idle(0);
        assertEquals("market://details?id=camera.editor.artist.cam", device.started.get(device.started.size() - 1).getDataString());
        // The dialog is expected to close itself once its rate button has sent the user to the
        // store.
        assertTrue(!rate.isShowing());

        Intent privacy = tapRow(device, fragment, "preference_privacy_policy");
        assertEquals("camera.editor.artist.cam.privacy.CameraPrivacyDetailActivity", privacy.getComponent().getClassName());
    }
}
