/*
 * Walks the share page that follows a save, from one start to its finish. The test starts
 * ShareActivity directly with a saved sample's path, as an editor would. It then checks, in order,
 * a share target that is not installed, the "more" chooser, the zoom viewer and its return, and
 * "make again". The 510 ms wall-clock waits between taps are needed because the page drops taps
 * that come too close together.
 */
package camera.editor.artist.cam;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.util.ScreenUtils;

import com.base.common.ShareActivity;
import com.image.singleselector.imageanim.ImgViewActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share page after a save, its zoom viewer, share buttons and make-again. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharePageSharesZoomsAndMakesAgain() throws Exception {
        Device device = new Device();
        device.launch();
        // Agreeing to the consent page reaches home, which the share intent then uses as its
        // context.
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        // An editor's save, then its start of the share page.
        File saved = device.putMedia(new File("samples")).get(0);
        // "extra_output" carries the saved file's path, which every later check compares against.
        Activity share = device.start(new Intent(home, ShareActivity.class).putExtra("extra_output", saved.getPath()));
        assertTrue(share instanceof ShareActivity);

        // Not installed: a toast, no intent. "More" sends the file to the chooser.
        share.findViewById(R.id.instagram).performClick();
        // An app that is not installed produces only a toast; a null next started activity proves
        // no share intent went out.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
        assertEquals("You have not installed this app", ShadowToast.getTextOfLatestToast());
        Thread.sleep(510); // the page drops taps within 500 ms of the last, on the wall clock
        share.findViewById(R.id.more_share).performClick();
        // "More" wraps the share in a system chooser, so the ACTION_SEND intent has to be
        // unwrapped from EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream must be the content URI that ScreenUtils builds for the saved path, not the
        // raw file path.
        assertEquals(ScreenUtils.getImageUri(share, saved.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The same gap as before, so the profile image tap is not dropped.
        Thread.sleep(510);
        // The thumbnail opens the zoom viewer, which gets the same path under "image_file".
        Activity viewer = device.tap(R.id.profile_image, 600);
        assertTrue(viewer instanceof ImgViewActivity);
        assertEquals(saved.getPath(), viewer.getIntent().getStringExtra("image_file"));
        // A tap on the zoomed picture closes the viewer and returns to the share page.
        viewer.findViewById(R.id.pic).performClick();
        assertTrue(device.idle(600) instanceof ShareActivity);

        List<String> heard = new ArrayList<>();
        // Listens on the local broadcast manager, because the "receiver_finish" action is sent
        // there as well as globally.
        LocalBroadcastManager.getInstance(device.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("receiver_finish"));
        Thread.sleep(510);
        device.tap(R.id.make_again, 600);
        // Exactly one local "receiver_finish" is heard; the next line checks the app-wide
        // broadcast of the same action separately.
        assertEquals(List.of("receiver_finish"), heard);
        assertTrue(shadowOf(device.app).getBroadcastIntents().stream().anyMatch(i -> "receiver_finish".equals(i.getAction())));
        // "Make again" also finishes the share page itself.
        assertTrue(share.isFinishing());
    }
}
