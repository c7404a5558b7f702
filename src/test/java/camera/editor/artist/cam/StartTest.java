package camera.editor.artist.cam;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import camera.editor.artist.cam.privacy.CameraHelpActivity;
import camera.editor.artist.cam.privacy.CameraPrivacyActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run consent, its links, "I agree", and a second start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentLinksOpenTheBundledPages() {
        Device device = new Device();
        Activity consent = device.launch();
        assertTrue(consent instanceof CameraPrivacyActivity);
        TextView body = consent.findViewById(R.id.gdpr_webview);
        Spanned text = (Spanned) body.getText();
        // The consent text is a Spanned with exactly two clickable spans; the first must cover the
        // tap_agree_terms text.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals(consent.getString(R.string.tap_agree_terms),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // Calling the span's onClick directly stands in for a tap on the linked words;
        // device.follow() then moves to the activity it started.
        links[0].onClick(body);
        Activity help = device.follow();
        assertTrue(help instanceof CameraHelpActivity);
        // The first link loads the terms page from the app's assets.
        assertEquals("file:///android_asset/terms.html", shadowOf(((CameraHelpActivity) help).webView).getLastLoadedUrl());
        // Returns to the consent page so the second link can be clicked from the same body view.
        device.back(0);

        links[1].onClick(body);
        help = device.follow();
        // The second link loads the privacy page from the assets.
        assertEquals("file:///android_asset/privacy.html", shadowOf(((CameraHelpActivity) help).webView).getLastLoadedUrl());
    }

    @Test
    public void agreeOpensHomeAndIsRemembered() {
        Device device = new Device();
        Activity consent = device.launch();
        // The wait of 1000 ms lets the agree handler start home before the top activity is read.
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        assertTrue(home instanceof MainActivity);
        assertTrue(consent.isFinishing());
        // The default passed is true, so a false result can only come from a value the agree
        // handler stored.
        assertFalse(consent.getSharedPreferences("AppStartFirstActions", 0).getBoolean("IsFirstRunWelcome", true));

        // A fresh Device in the same test shares the stored preferences, so launch skips the
        // consent page and opens MainActivity.
        Device again = new Device();
        assertTrue(again.launch() instanceof MainActivity);
    }
}
