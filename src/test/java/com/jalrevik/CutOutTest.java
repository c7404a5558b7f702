/*
 * Exercises the cut-out editor on a generated 300x400 photo, white with a red rectangle from x 100
 * to 200 and y 120 to 280, through its auto, manual, undo, redo and repair tools, then through
 * saving. open writes the photo, puts it on the device through the MediaStoreImages shadow,
 * launches the app past the agreement screen, starts CutOutActivity on the photo's URI and walks
 * the first-visit guide. at maps photo points to view points through EventLogger.tempRect, touch
 * and stroke send synthetic MotionEvents to drawView, and alpha reads drawView.currentBitmap back,
 * so each tool check is a gesture followed by a pixel read. save drives the save button and the
 * optional format dialog and returns the file path handed to the share screen.
 */
package com.jalrevik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;

import app.camera.listener.EventLogger;
import camera.editor.artist.cam.R;

import host.Device;
import host.MediaStoreImages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cut-out on a red square over a white background: its tools, then saving. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreImages.class)
public class CutOutTest {
    /**
     * Each test writes its photo into a fresh temporary folder, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by open, or directly by a test, and read by every helper below, so a test must set both
     * before using them.
     */
    private Device device;
    private CutOutActivity cutOut;

    /**
     * Starts the app as a new user, puts the photo on the device and opens the cut-out on it from
     * home with the extras it reads: nothing in the app starts it (see README).
     */
    private void open() throws Exception {
        // With the rectangle at x 100 to 200 and y 120 to 280, photo point (50, 200) is white
        // background and (150, 200) lies inside the red subject.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(100, 120, 200, 280);
        canvas.drawColor(Color.RED);
        File file = folder.newFile("subject.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device = new Device();
        // subject.png is the only file in the folder, so the first device file that putMedia
        // returns is the photo.
        File onDevice = device.putMedia(folder.getRoot()).get(0);
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        // The photo's device URI goes in the CUTOUT_EXTRA_SOURCE extra; withoutAPhotoItSaysSo
        // leaves it out.
        Intent intent = new Intent(home, CutOutActivity.class).putExtra("CUTOUT_EXTRA_SOURCE", Uri.fromFile(onDevice));
        home.startActivity(intent);
        cutOut = (CutOutActivity) device.follow();
        // The first visit shows the four-step guide; "Continue" walks it and closes it.
        assertTrue(cutOut.guideLayout.isShown());
        // Four taps on Continue, one per step of the guide.
        for (int i = 0; i < 4; i++) {
            device.tap(R.id.cutout_guide_continue, 0);
        }
        assertFalse(cutOut.guideLayout.isShown());
        // Every tool works on drawView's bitmaps, so no touch is sent until baseBitmap has been
        // set.
        waitFor(() -> cutOut.drawView.baseBitmap != null);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus 10 ms of looper time; if the condition still
        // fails, the assert below fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            device.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The view point over a point of the 300x400 photo. */
    private float[] at(float x, float y) {
        // tempRect is read as the photo's bounds in view coordinates; with left 0 and width 600,
        // photo x 150 maps to 0 + 150 * 600 / 300 = 300.
        RectF rect = EventLogger.tempRect;
        return new float[]{rect.left + x * rect.width() / 300f, rect.top + y * rect.height() / 400f};
    }

    private void touch(int action, float[] p) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0, so each event stands alone
        // with no history.
        cutOut.drawView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p[0], p[1], 0));
    }

    private void stroke(float[] from, float[] to) {
        touch(MotionEvent.ACTION_DOWN, from);
        // The i-th move lies i/10 of the way along, so the ten moves end exactly on the end point
        // before the up.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, new float[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
        }
        touch(MotionEvent.ACTION_UP, to);
        // Running queued work here lets the bitmap reflect the stroke before any pixel is read.
        device.idle(0);
    }

    private int alpha(float[] p) {
        // The view point is truncated to int and used directly as a currentBitmap pixel index, so
        // the test takes that bitmap to share the view's coordinates.
        return Color.alpha(cutOut.drawView.currentBitmap.getPixel((int) p[0], (int) p[1]));
    }

    @Test
    public void autoClearEraseUndoRedoAndRepair() throws Exception {
        open();
        float[] background = at(50, 200);
        float[] subject = at(150, 200);
        assertEquals(255, alpha(background));
        device.tap(R.id.auto_layout, 0);
        // A down and an up at one point make a tap for the auto tool, which clears the tapped
        // white area while the red rectangle stays opaque.
        touch(MotionEvent.ACTION_DOWN, background);
        touch(MotionEvent.ACTION_UP, background);
        waitFor(() -> cutOut.drawView.ready && alpha(background) == 0);
        assertEquals(255, alpha(subject));

        device.tap(R.id.manual_layout, 0);
        // A manual stroke from x 110 to 190 at y 200 runs across the red rectangle and clears its
        // centre.
        stroke(at(110, 200), at(190, 200));
        assertEquals(0, alpha(subject));
        // Undo reverts only the manual stroke; the earlier auto clear stays, as the background
        // check shows.
        device.tap(R.id.undo_layout, 0);
        assertEquals(255, alpha(subject));
        assertEquals(0, alpha(background));
        device.tap(R.id.redo_layout, 0);
        assertEquals(0, alpha(subject));

        device.tap(R.id.repair_layout, 0);
        stroke(at(110, 200), at(190, 200));
        // Repair along the same path restores the original pixels; the OR with 0xFF000000 forces
        // full alpha, so the next check compares only the colour channels.
        assertEquals(255, alpha(subject));
        assertEquals(Color.RED, cutOut.drawView.currentBitmap.getPixel((int) subject[0], (int) subject[1]) | 0xFF000000);
    }

    /** A drag with the auto tool is no tap: it clears nothing where it ends. */
    @Test
    public void anAutoDragClearsNothing() throws Exception {
        open();
        device.tap(R.id.auto_layout, 0);
        float[] subject = at(150, 200);
        // Down and up land on different points, so this is a drag and not a tap.
        stroke(at(50, 200), subject);
        waitFor(() -> cutOut.drawView.ready);
        assertEquals(255, alpha(subject));
        assertEquals(255, alpha(at(50, 200)));
    }

    /** Save, then what the dialog needs (or null when none may show); returns the share page's file. */
    private String save(Consumer<Dialog> inDialog) throws Exception {
        // Files are named by the second, and the host's storage makes the name a folder first.
        Thread.sleep(1100);
        // Save dialogs are counted by having a view with id save, both before and after saving, to
        // tell whether this save showed a new one.
        long asked = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.save) != null).count();
        device.tap(R.id.save_btn, 0);
        if (inDialog != null) {
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.save) != null);
            inDialog.accept(ShadowDialog.getLatestDialog());
        }
        // Saving is over once another screen is on top of the cut-out.
        waitFor(() -> device.top() != cutOut);
        Activity share = device.top();
        assertEquals("com.base.common.ShareActivity", share.getClass().getName());
        // With a dialog handler exactly one more save dialog must have appeared, and with null
        // none, which is how a remembered choice is checked.
        assertEquals(inDialog == null ? asked : asked + 1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.save) != null).count());
        // The path of the saved file comes from the share screen's extra_output extra.
        String path = share.getIntent().getStringExtra("extra_output");
        share.finish();
        device.idle(0);
        return path;
    }

    @Test
    public void savesPngThenJpgAndRemembersTheChoice() throws Exception {
        // The cut-out saves to DCIM/Camera on Xiaomi phones; this edition has no folder of its own.
        ShadowBuild.setManufacturer("Xiaomi");
        open();
        device.tap(R.id.auto_layout, 0);
        float[] background = at(50, 200);
        touch(MotionEvent.ACTION_DOWN, background);
        touch(MotionEvent.ACTION_UP, background);
        waitFor(() -> cutOut.drawView.ready && alpha(background) == 0);

        // The box starts ticked with its choice unset; ticking it again keeps the dialog coming.
        String png = save(dialog -> {
            CheckBox box = dialog.findViewById(R.id.cb_not_show);
            // Two clicks leave the box ticked as it started, so the choice is not remembered and
            // the next save asks again.
            box.performClick();
            box.performClick();
            dialog.findViewById(R.id.save).performClick();
        });
        assertTrue(png, png.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(png);
        RectF rect = EventLogger.tempRect;
        // The saved file is indexed by the view point minus tempRect's origin, so the point
        // cleared on screen must be transparent in the file.
        assertEquals(0, Color.alpha(saved.getPixel((int) (background[0] - rect.left), (int) (background[1] - rect.top))));
        // The centre of the saved picture lies inside the red rectangle, so it must be opaque red.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        // Left as it starts, the choice is kept and the next save doesn't ask.
        String jpg = save(dialog -> {
            dialog.findViewById(R.id.save_format).performClick();
            // The format list opens as a popup window, and the JPG row is clicked in its content
            // view.
            shadowOf(device.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_jpg_format).performClick();
            dialog.findViewById(R.id.save).performClick();
        });
        assertTrue(jpg, jpg.endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding only the bounds reads the header, whose mime type shows the file really is
        // JPEG, not merely named .jpg.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpg, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);

        // No dialog may appear here: the JPG choice from the previous save was kept and is used
        // directly.
        assertTrue(save(null).endsWith(".jpg"));
    }

    @Test
    public void withoutAPhotoItSaysSo() throws Exception {
        device = new Device();
        device.launch();
        Activity home = device.tap(R.id.i_agree_btn, 1000);
        // Without the source extra, the activity reports the error string in a toast.
        home.startActivity(new Intent(home, CutOutActivity.class));
        cutOut = (CutOutActivity) device.follow();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(cutOut.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
