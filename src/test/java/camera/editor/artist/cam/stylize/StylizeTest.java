/*
 * Covers the stylize flow and holds the helpers that the other screen tests reuse. openPicker
 * brings a fresh Device from launch to a filled photo grid, and sharePageOutput presses a save
 * button, reads the output path from the share page's intent and leaves the editor on top again.
 * saveAt builds on that to save at a given strength and check the shape of the picture. The tests
 * use these helpers to check blending, saving, locked styles, the photo-editor hand-off, the done
 * button and the storage permission request. assertColour compares colours with a tolerance of 10
 * on each RGB channel.
 */
package camera.editor.artist.cam.stylize;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.adjust.ColorMatrixAdjustActivity;
import camera.editor.artist.cam.adjust.ImageInfoBean;

import host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's stylize row → picker → style transfer → save → share page. */
@RunWith(RobolectricTestRunner.class)
public class StylizeTest {
    /**
     * Gives saveJustAfterAPickHoldsJustThePicture its own folder for the generated photo, separate
     * from the shared samples.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** From the start, with the sample photos on the device and storage allowed at home, to the picker's grid. */
    public static Activity openPicker(Device device, int row) throws Exception {
        // The picker lists media only when external storage reads as mounted, so this is set
        // before the samples are added and the app launched.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.putMedia(new File("samples"));
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        // Permission is granted only after the consent tap and before the row tap, so the picker
        // opens with storage allowed rather than asking, as in pickerAsksForStorageWhenNotAllowed.
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity picker = device.tap(row, 1000);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // The folders load on a worker thread.
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            Thread.sleep(20);
            device.idle(50);
        }
        return picker;
    }

    static TensorActivity pickFirstPhoto(Device device) throws Exception {
        Activity picker = openPicker(device, R.id.edit_type_stylize_ll);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // The shared samples folder should show up as exactly three photos in the stylize picker.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        return (TensorActivity) device.idle(100);
    }

    static View styleRow(Device device, TensorActivity tensor, int position) {
        RecyclerView styles = tensor.findViewById(R.id.listLayout);
        // The style list has 26 entries. The row is scrolled into view first, because off-screen
        // positions have no view holder and the lookup would return null.
        assertEquals(26, styles.getAdapter().getItemCount());
        styles.scrollToPosition(position);
        device.idle(100);
        return styles.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Moves the strength bar and lets go, saves, checks the saved picture's shape and gives its centre pixel. */
    static int saveAt(Device device, TensorActivity tensor, int strength) {
        SeekBar bar = tensor.findViewById(R.id.seekBar);
        bar.setProgress(strength);
        // The strength is applied when the touch ends, so setProgress is followed by the
        // stop-tracking callback.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        String saved = sharePageOutput(device, R.id.applyFab_share);
        assertTrue(saved, saved.contains("/DCIM/Artist Cam Editor/"));
        Bitmap picture = BitmapFactory.decodeFile(saved);
        Bitmap photo = BitmapFactory.decodeFile(tensor.imagePath);
        // Just the picture, no bands: the photo's shape.
        assertEquals((float) photo.getWidth() / photo.getHeight(), (float) picture.getWidth() / picture.getHeight(), 0.02F);
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** Taps the save button and gives the path that the share page was opened with, back on the editor. */
    public static String sharePageOutput(Device device, int save) {
        Activity editor = device.top();
        // The size of device.started is recorded before the tap, so the intent at that index is
        // the first one started by this save, whatever came earlier.
        int before = device.started.size();
        device.tap(save, 100);
        Intent share = device.started.get(before);
        assertTrue(share.getComponent().getClassName(), share.getComponent().getClassName().endsWith(".ShareActivity"));
        // If the share page came to the front, one back press returns to the editor, so the caller
        // can keep using it after the call.
        if (device.top() != editor) {
            device.back(100);
        }
        return share.getStringExtra("extra_output");
    }

    public static void assertColour(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            // Shifts 0, 8 and 16 read blue, green and red; alpha is not compared. For example,
            // 0xFF7F3F10 against 0xFF88401A passes: red differs by 9 and blue by 10.
            int e = expected >> shift & 0xFF;
            int a = actual >> shift & 0xFF;
            assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual), Math.abs(e - a) <= 10);
        }
    }

    @Test
    public void styleSixSavedAtTwoStrengthsBlendsOverThePhoto() throws Exception {
        Device device = new Device();
        TensorActivity tensor = pickFirstPhoto(device);
        Bitmap photo = BitmapFactory.decodeFile(tensor.imagePath);
        int source = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        styleRow(device, tensor, 6).performClick();
        // The styled bitmap is made off the main thread; the poll waits for scaledBitmap, with at
        // most 100 rounds.
        for (int i = 0; i < 100 && tensor.scaledBitmap == null; i++) {
            Thread.sleep(20);
            device.idle(50);
        }
        // The inference stand-in's style 6 gives the inverse colours.
        int styled = saveAt(device, tensor, 100);
        // 0xFFFFFF minus an opaque colour gives 255 minus each channel in the low three bytes (red
        // 200 becomes 55); the negative high byte is not read by assertColour.
        assertColour(0xFFFFFF - source, styled);
        int blend = saveAt(device, tensor, 40);
        // At strength 40, each channel is 0.4 styled plus 0.6 photo, truncated: styled red 55 over
        // photo red 200 gives 22 + 120 = 142.
        int expected = Color.rgb((int) (0.4 * Color.red(styled) + 0.6 * Color.red(source)),
                (int) (0.4 * Color.green(styled) + 0.6 * Color.green(source)), (int) (0.4 * Color.blue(styled) + 0.6 * Color.blue(source)));
        assertColour(expected, blend);

        // Adjust: the picture goes out as the private file the extra names; the brightened one comes back.
        ColorMatrixAdjustActivity adjust = (ColorMatrixAdjustActivity) device.tap(R.id.moreFab, 500);
        ImageInfoBean info = (ImageInfoBean) adjust.getIntent().getSerializableExtra("tiger");
        // The adjust screen receives a private file in the editor's storage, read back to confirm
        // that it holds the 40% blend.
        Bitmap sent = BitmapFactory.decodeStream(tensor.openFileInput(info.getUri()));
        assertColour(blend, sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2));
        SeekBar bright = adjust.findViewById(R.id.brightness_raw_seek_bar);
        bright.setProgress(100);
        // The brightness is taken when the touch ends, so onStopTrackingTouch is called directly
        // on the activity after setProgress.
        adjust.onStopTrackingTouch(bright);
        device.tap(R.id.adjust_tick, 0);
        // The tick returns its result asynchronously; the wait ends once adjustResultBitmap is
        // set, and the editor must then be on top again.
        for (int i = 0; i < 100 && tensor.adjustResultBitmap == null; i++) {
            Thread.sleep(20);
            device.idle(50);
        }
        assertSame(tensor, device.top());
        assertNotNull(tensor.adjustResultBitmap);
        int adjusted = tensor.originalBitmap.getPixel(tensor.originalBitmap.getWidth() / 2, tensor.originalBitmap.getHeight() / 2);
        // The brightened centre must exceed the blend's channel sum by more than 60.
        assertTrue(Color.red(adjusted) + Color.green(adjusted) + Color.blue(adjusted) > Color.red(blend) + Color.green(blend) + Color.blue(blend) + 60);
    }

    @Test
    public void saveJustAfterAPickHoldsJustThePicture() throws Exception {
        // A plain 450×800 picture in one colour makes any dark edge rows or columns from the save
        // show up at the corners.
        Bitmap tall = Bitmap.createBitmap(450, 800, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(folder.newFile("tall.png"))) {
            tall.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device device = new Device();
        String path = device.putMedia(folder.getRoot()).get(0).getPath();
        StylizeImageSelectActivity picker = (StylizeImageSelectActivity) openPicker(device, R.id.edit_type_stylize_ll);
        int index = 0;
        // Its grid index is searched by path because the picker's order is not fixed by the test;
        // the loop assumes the file is listed.
        while (!picker.imageAdapter.getImages().get(index).getPath().equals(path)) {
            index++;
        }
        ((RecyclerView) picker.findViewById(R.id.rv_image)).findViewHolderForAdapterPosition(index).itemView.performClick();
        TensorActivity tensor = (TensorActivity) device.idle(100);
        styleRow(device, tensor, 6).performClick();
        for (int i = 0; i < 100 && tensor.scaledBitmap == null; i++) {
            Thread.sleep(20);
            device.idle(50);
        }
        Bitmap picture = BitmapFactory.decodeFile(sharePageOutput(device, R.id.applyFab_share));
        // 450/800 = 0.5625: the saved picture keeps the tall shape even though it is saved
        // straight after the style is applied, with no strength change.
        assertEquals(450F / 800, (float) picture.getWidth() / picture.getHeight(), 0.02F);
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // The photo is one colour: its corners too, with no dark rows or columns at the edges.
        assertColour(middle, picture.getPixel(0, 0));
        assertColour(middle, picture.getPixel(picture.getWidth() - 1, picture.getHeight() - 1));
    }

    @Test
    public void lockedStyleAsksForThePurchaseAndStaysLocked() throws Exception {
        Device device = new Device();
        TensorActivity tensor = pickFirstPhoto(device);
        // Style position 2 is locked until purchase, so tapping it opens a purchase prompt instead
        // of styling.
        View row = styleRow(device, tensor, 2);
        row.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.okTv).performClick();
        device.idle(100);
        assertFalse(prompt.isShowing());
        // Confirming the prompt must not set is_pay, leave the lock on the row, apply no style and
        // make no scaledBitmap.
        assertFalse(tensor.prefs.getBoolean("is_pay", false));
        assertEquals(View.VISIBLE, styleRow(device, tensor, 2).findViewById(R.id.layout_lock).getVisibility());
        assertFalse(tensor.styleApplied);
        assertNull(tensor.scaledBitmap);
    }

    @Test
    public void photoEditorRowHandsThePickedPhotoToTheEditor() throws Exception {
        Device device = new Device();
        Activity picker = openPicker(device, R.id.photo_editor_ll);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // The editor is another screen's job: the start is checked, not followed.
        grid.getChildAt(0).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.brinelin.imageeditlibrary.editimage.EditImageActivity", editor.getComponent().getClassName());
        // The picked photo's path travels to the editor in the "file_path" extra.
        assertEquals(((StylizeImageSelectActivity) picker).imageAdapter.getImages().get(0).getPath(), editor.getStringExtra("file_path"));
    }

    @Test
    public void doneWithNoPhotoPickedStaysOnThePicker() throws Exception {
        Device device = new Device();
        Activity home = null;
        for (int row : new int[]{R.id.edit_type_stylize_ll, R.id.camera_photos_ll, R.id.photo_editor_ll}) {
            // The first pass opens the picker from launch; later passes tap the row from the home
            // screen that is already running.
            Activity picker = home == null ? openPicker(device, row) : device.tap(row, 1000);
            // openPicker leaves the picker on top, so the entry below it in device.stack is taken
            // as home; this is read only on the first pass.
            home = home == null ? device.stack.get(device.stack.size() - 2).get() : home;
            // With nothing selected, done leaves the picker on top (the same activity comes back)
            // instead of opening an editor.
            assertSame(picker, device.tap(R.id.tv_done, 100));
            device.back(500);
            assertSame(home, device.top());
        }
    }

    @Test
    public void pickerAsksForStorageWhenNotAllowed() {
        Device device = new Device();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        Activity picker = device.tap(R.id.edit_type_stylize_ll, 1000);
        // Without the storage grant the picker asks for WRITE_EXTERNAL_STORAGE itself, with
        // request code 100.
        assertEquals(100, shadowOf(picker).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
    }
}
