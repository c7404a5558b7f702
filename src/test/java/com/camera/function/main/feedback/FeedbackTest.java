/*
 * Drives the app's feedback screens end to end under Robolectric against a local FeedbackServer,
 * checking what reaches the server, what the screens list and what survives leaving and coming
 * back. startServer gives each test a new server and Device, and publishes the server's address
 * through the feedback.server system property; stopServer destroys every screen still on the
 * device stack before stopping the server. openFeedback walks from launch through About to the
 * feedback screen. waitFor runs the main looper while the app's threads and the server work, so
 * checks on itemList, toasts or dialogs run only after the asynchronous work has landed.
 */
package com.camera.function.main.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import b.x.ka;

import camera.editor.artist.cam.R;

import e.h.a.a.feedback.FeedBackItem;

import feedbackserver.FeedbackServer;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from About, its history and replies, and the form with pictures. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Rebuilt for each test, so recorded posts and queued replies never carry from one test to the
     * next.
     */
    private FeedbackServer server;
    private Device device;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the address has to come from base() rather
        // than be fixed in the property.
        server = new FeedbackServer(0);
        System.setProperty("feedback.server", server.base());
        // The bound GetFeedBackService runs for real, as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        // A new Device starts with an empty stack, which openFeedback reads to decide whether the
        // app must be launched from the start.
        device = new Device();
        // ka keeps the application it first saw; each test has a new one.
        ka.app = null;
    }

    @After
    public void stopServer() {
        // Closing the screens unbinds the service, so no poll outlives the test.
        for (int i = device.stack.size() - 1; i >= 0; i--) {
            device.stack.get(i).pause().stop().destroy();
        }
        server.stop();
        // Clearing both properties keeps a later test in the same JVM from inheriting this
        // server's address or the real service binding.
        System.clearProperty("feedback.server");
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void messageWithPictureIsSentAndKept() throws Exception {
        CameraFeedBackMoreActivity more = openFeedback();
        TextView submit = more.findViewById(R.id.feedback_btn_submit);
        // The submit button is not clickable while the message is empty; typing text makes it
        // clickable.
        assertFalse(submit.isClickable());
        ((EditText) more.findViewById(R.id.feedback_et_message)).setText("The sketch is too dark");
        assertTrue(submit.isClickable());
        File picture = picture();
        more.findViewById(R.id.feedback_rl_addimage).performClick();
        // The add-image click starts an activity for a result; answering that intent with a file
        // URI runs the screen's result handling without a real picker.
        Intent pick = shadowOf(more).getNextStartedActivityForResult().intent;
        shadowOf(more).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getName(), ((TextView) more.findViewById(R.id.feedback_tv_image_name)).getText().toString());

        device.tap(R.id.feedback_btn_submit, 0);
        // Sending is asynchronous: itemList fills only once the server has answered, so the checks
        // below wait on it.
        waitFor(() -> !more.itemList.isEmpty());
        assertEquals(more.getString(R.string.camera_feedback_submitSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("The sketch is too dark", more.itemList.get(0).title);
        // A successful send clears the picked image's name from the label.
        assertEquals("", ((TextView) more.findViewById(R.id.feedback_tv_image_name)).getText().toString());
        FeedbackServer.Post post = server.posts().get(0);
        // The message only has to appear within the feedback field, while uid must equal ka.i()
        // and the uploaded bytes, keyed by the file's name, must match the file on disk.
        assertTrue(post.fields.get("feedback").contains("The sketch is too dark"));
        assertEquals(ka.i(), post.fields.get("uid"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), post.files.get(picture.getName()));

        // Leaving keeps the history; coming back loads it.
        device.back(0);
        // The stack is not empty after going back, so this second openFeedback skips the launch
        // and clicks the feedback row of the About screen left on top.
        CameraFeedBackMoreActivity again = openFeedback();
        waitFor(() -> !again.itemList.isEmpty());
        assertEquals("The sketch is too dark", again.itemList.get(0).title);
    }

    @Test
    public void repliesArriveWhileOpenAndWhileAway() throws Exception {
        String uid = ka.i();
        // The reply is queued for this uid and product before the screen opens, so it is already
        // waiting on the service's first poll.
        server.addReply(uid, CameraFeedBackMoreActivity.productName, "We fixed it");
        CameraFeedBackMoreActivity more = openFeedback();
        // The bound service polls at once and broadcasts the reply to the open screen.
        waitFor(() -> more.itemList.size() == 1);
        FeedBackItem reply = more.itemList.get(0);
        assertEquals("We fixed it", reply.title);
        // The item made from the reply has type 1 and read false, and its time equals the long the
        // screen stored under "time" in the "cache" preferences.
        assertEquals(1, reply.type);
        assertFalse(reply.read);
        assertEquals(reply.time, more.getSharedPreferences("cache", 0).getLong("time", 0));

        // Leaving starts the service once: it merges a later reply into the saved history.
        device.back(0);
        server.addReply(uid, CameraFeedBackMoreActivity.productName, "Update 2 is out");
        // The most recently started service is the one that leaving the screen started; replaying
        // its intent with startId 1 runs a single pass, which then stops itself.
        Intent started = shadowOf(device.app).getAllStartedServices().get(shadowOf(device.app).getAllStartedServices().size() - 1);
        GetFeedBackService service = Robolectric.buildService(GetFeedBackService.class, started).create().startCommand(0, 1).get();
        // isStoppedBySelf marks the end of that pass, after the later reply has been merged into
        // the saved history.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        CameraFeedBackMoreActivity again = openFeedback();
        waitFor(() -> again.itemList.size() == 2);
        // Newest first: the later reply is at index 0 and the earlier one at index 1.
        assertEquals("Update 2 is out", again.itemList.get(0).title);
        assertEquals("We fixed it", again.itemList.get(1).title);
    }

    @Test
    public void failedSendKeepsTheDraft() {
        // With the server stopped before anything is sent, the post cannot reach it and the send
        // fails.
        server.stop();
        CameraFeedBackMoreActivity more = openFeedback();
        ((EditText) more.findViewById(R.id.feedback_et_message)).setText("Crash on save");
        device.tap(R.id.feedback_btn_submit, 0);
        // A failure adds nothing to itemList, so the closing of the progress dialog is what marks
        // the end of the attempt.
        waitFor(() -> !more.progressDialog.isShowing());
        assertEquals(more.getString(R.string.camera_feedback_submitFailed), ShadowToast.getTextOfLatestToast());
        assertTrue(more.itemList.isEmpty());
        device.back(0);
        CameraFeedBackMoreActivity again = openFeedback();
        // On reopening, the unsent text is back in the field and the button is clickable again.
        assertEquals("Crash on save", ((EditText) again.findViewById(R.id.feedback_et_message)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.feedback_btn_submit)).isClickable());
    }

    @Test
    public void formSendsTextAndPictures() throws Exception {
        // Nothing in the app opens the form: it is started as its own screen.
        CameraFeedBackActivity form = (CameraFeedBackActivity) device.start(new Intent(device.app, CameraFeedBackActivity.class));
        TextView submit = form.findViewById(R.id.feedback_btn_submit);
        // The form's button is checked through isEnabled, not isClickable as on the history
        // screen; it is disabled while empty and enabled once both message and contact are filled.
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.feedback_et_message)).setText("Add more filters");
        ((EditText) form.findViewById(R.id.feedback_et_address)).setText("me@example.org");
        assertTrue(submit.isEnabled());
        File picture = picture();
        form.findViewById(R.id.feedback_rl_addimage).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The form keeps a copy of the picked image and holds the copy's path in its adapter; the
        // upload is keyed by the copy's name, not the original's.
        File copy = new File(form.imageAdapter.paths.get(0));

        submit.performClick();
        // A successful send finishes the form, so isFinishing ends the wait.
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.camera_feedback_submitSuccess), ShadowToast.getTextOfLatestToast());
        FeedbackServer.Post post = server.posts().get(0);
        assertEquals("Add more filters", post.fields.get("content"));
        assertEquals("me@example.org", post.fields.get("contact"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), post.files.get(copy.getName()));
        // Once sent, the copy is deleted while the picked original stays on disk.
        assertTrue(picture.exists());
        assertFalse(copy.exists());
    }

    /** Start, "I agree", home's About row, About's feedback row. */
    private CameraFeedBackMoreActivity openFeedback() {
        // Only the first call launches the app and passes the agreement and home screens; later
        // calls start from the About screen already on top.
        if (device.stack.isEmpty()) {
            device.launch();
            device.tap(R.id.i_agree_btn, 1000);
            device.tap(R.id.home_about_ll, 1000);
        }
        // The feedback row is found by its key rather than its position and clicked through the
        // screen's onItemClick, the way a tap on the list would.
        PreferenceFragment about = (PreferenceFragment) device.top().getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
        PreferenceScreen screen = about.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if ("preference_feedback".equals(screen.getPreference(i).getKey())) {
                screen.onItemClick((ListView) about.getView().findViewById(android.R.id.list), null, i, i);
            }
        }
        // The screen that the click started is what idle returns once the looper has run, cast to
        // the history screen.
        return (CameraFeedBackMoreActivity) device.idle(0);
    }

    private File picture() throws Exception {
        // An 8x8 opaque PNG in the app's cache dir, whose bytes are compared against what the
        // server received.
        File file = new File(device.app.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds: the app's threads and the server work meanwhile. */
    private void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds; each round runs the main looper and then sleeps 20 ms, so
        // roughly 500 rounds run before it fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            device.idle(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, which ends the test instead of
                // leaving it looping.
                throw new AssertionError(e);
            }
        }
    }
}
