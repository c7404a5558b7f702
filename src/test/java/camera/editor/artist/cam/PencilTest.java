/*
 * Every test starts from the app's first screen through openEditor. openEditor agrees, opens the
 * pencil row, unlocks and uses one list row, and picks the first of the sample photos put in the
 * media store, then waits for the editor's first render. The tests cover saving at two slider
 * levels, switching filters, a sketch tile, a locked filter's prompt, round trips through the
 * adjust and crop screens, sharing, and the picker's hint. The static helpers wait on the editor's
 * rendering and measure bitmaps by sampling pixels, and other tests can reuse them.
 */
package camera.editor.artist.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.adjust.ColorMatrixAdjustActivity;
import camera.editor.artist.cam.adjust.cropandrotate.CropImageActivity;
import camera.editor.artist.cam.edit.EditImageActivity;
import camera.editor.artist.cam.gartavik.PencilGartaVik;

import com.art.pencil.lib.FilterType;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pencil list, the picker and the art-filter editor, from the start. */
@RunWith(RobolectricTestRunner.class)
public class PencilTest {

    @Test
    public void pencilSketchAt100And60IsSavedToDcimAndOpensTheSharePage() throws Exception {
        Device device = new Device();
        // List row 2 is the pencil sketch, whose button the editor shows.
        EditImageActivity editor = openEditor(device, 2);
        assertTrue(editor.findViewById(R.id.pencilSketchFilterBtn_rl_03_eg).isShown());

        Bitmap at100 = save(device, editor, 100);
        // Saving opens the share page, which gets the saved file's DCIM path in its extra_output.
        Activity share = device.top();
        assertTrue(share instanceof com.base.common.ShareActivity);
        assertTrue(share.getIntent().getStringExtra("extra_output").contains("DCIM/Artist Cam Editor/"));
        // Goes back to the same editor for the second save.
        device.back(500);
        Bitmap at60 = save(device, editor, 60);
        Bitmap photo = BitmapFactory.decodeFile(editor.imagePath);
        assertTrue("the sketch at 100 is grey", greyness(at100) < 8);
        assertTrue("the photo is not", greyness(photo) > 40);
        // Just the picture, in its shape, as the screen shows it: the lines at 60 % over white paper.
        assertEquals((float) at100.getWidth() / at100.getHeight(), (float) at60.getWidth() / at60.getHeight(), 0.02F);
        // The lines are blended over white at 60 %. If the darkest green at 100 is 20, then at 60
        // it should be 0.6*20+0.4*255 = 114, within 10.
        assertEquals(0.6 * darkest(at100) + 0.4 * 255, darkest(at60), 10);
    }

    @Test
    public void cartoonFromTheListAndOilPaintFromTheStrip() throws Exception {
        Device device = new Device();
        EditImageActivity editor = openEditor(device, 2);

        // Keeps the sketch so rendered can wait until a different bitmap replaces it.
        Bitmap sketch = shown(editor);
        // The origin button reopens the list of styles.
        device.tap(R.id.origin, 500);
        Activity list = device.top();
        assertTrue(list instanceof PencilGartaVik);
        use(device, list, 0);
        // The list returns to the existing editor rather than opening a new one.
        assertTrue(device.top() == editor);
        Bitmap cartoon = rendered(device, editor, sketch);
        assertTrue(editor.findViewById(R.id.colorCartoonFilterBtn_rl_01_eg).isShown());
        assertTrue("flat colours keep their hue", greyness(cartoon) > 40);

        // The strip's oil-paint tile is tapped, and rendered waits until the cartoon is replaced.
        device.tap(R.id.oilPaintFilterBtn_shadow, 0);
        Bitmap oil = rendered(device, editor, cartoon);
        assertEquals(FilterType.OIL_PAINT, editor.hostSingleton.currentFilter.filterType);
        assertFalse(oil.sameAs(cartoon));
    }

    @Test
    public void sketchEffectTileShowsTheSketch() throws Exception {
        Device device = new Device();
        EditImageActivity editor = openEditor(device, 2);
        Bitmap before = shown(editor);
        device.tap(R.id.neon_filter, 0);
        rendered(device, editor, before);
        // The neon tile is expected to leave stageIndex at 10 and a stageBitmap5 that differs from
        // the original.
        assertEquals(10, editor.stageIndex);
        assertFalse(editor.stageBitmap5.sameAs(editor.originalBitmap));
    }

    @Test
    public void lockedFilterShowsThePurchasePromptAndStaysLocked() throws Exception {
        Device device = new Device();
        EditImageActivity editor = openEditor(device, 2);
        // The strip's pencil-sketch tile is expected to be locked and to open the purchase prompt.
        device.tap(R.id.pencilSketchFilterBtn_shadow, 0);
        Dialog prime = ShadowDialog.getLatestDialog();
        assertTrue(prime.isShowing());
        prime.findViewById(R.id.dialog_rate_star).performClick();
        device.idle(0);
        assertFalse(prime.isShowing());
        // Closing the prompt with its star button neither records a payment nor applies a filter.
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(editor).getBoolean("is_pay", false));
        assertNull(editor.hostSingleton.currentFilter);
    }

    @Test
    public void adjustBrightnessAndCropComeBackIntoTheEditor() throws Exception {
        Device device = new Device();
        EditImageActivity editor = openEditor(device, 2);
        double before = brightness(editor.baseBitmap);

        ColorMatrixAdjustActivity adjust = (ColorMatrixAdjustActivity) device.tap(R.id.adjust_img, 500);
        SeekBar bright = adjust.findViewById(R.id.brightness_raw_seek_bar);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it to apply the
        // value as a finished drag would.
        bright.setProgress(100);
        adjust.onStopTrackingTouch(bright);
        finishForResult(device, editor, adjust, R.id.adjust_tick);
        // The brightness measure runs on a 0..255 scale, so the picture must rise by more than 20
        // levels.
        assertTrue("brighter: " + before + " -> " + brightness(editor.baseBitmap), brightness(editor.baseBitmap) > before + 20);

        // A picture that is not square is needed for the 1:1 crop to show a change.
        assertNotEquals(editor.baseBitmap.getWidth(), editor.baseBitmap.getHeight());
        CropImageActivity crop = (CropImageActivity) device.tap(R.id.crop_img, 500);
        device.tap(R.id.ratio_1x1_layout, 100);
        finishForResult(device, editor, crop, R.id.iv_adjust_ok);
        assertEquals(editor.baseBitmap.getWidth(), editor.baseBitmap.getHeight());
    }

    @Test
    public void adjustKeepsTheSaturationSetBeforeAnotherBar() throws Exception {
        Device device = new Device();
        // The colour cartoon, whose flat colours keep their hue, goes to the adjust screen.
        EditImageActivity editor = openEditor(device, 0);
        assertTrue(greyness(shown(editor)) > 40);

        ColorMatrixAdjustActivity adjust = (ColorMatrixAdjustActivity) device.tap(R.id.adjust_img, 500);
        SeekBar saturation = adjust.findViewById(R.id.saturation_seek_bar);
        // Saturation goes to 0 and brightness is moved afterwards. A grey result shows the later
        // bar did not undo the earlier one.
        saturation.setProgress(0);
        adjust.onStopTrackingTouch(saturation);
        SeekBar bright = adjust.findViewById(R.id.brightness_raw_seek_bar);
        bright.setProgress(60);
        adjust.onStopTrackingTouch(bright);
        finishForResult(device, editor, adjust, R.id.adjust_tick);
        assertTrue("grey: " + greyness(editor.baseBitmap), greyness(editor.baseBitmap) < 8);
    }

    @Test
    public void shareSheetSendsTheImageToTheChosenApp() throws Exception {
        Device device = new Device();
        EditImageActivity editor = openEditor(device, 2);
        device.tap(R.id.img_share, 500);
        Thread.sleep(1100); // the sheet ignores taps within a second of the last one
        // The package is installed just before the WhatsApp button is tapped.
        shadowOf(device.app.getPackageManager()).installPackage(pkg("com.whatsapp"));
        device.tap(R.id.share_whatsapp, 0);
        Intent chooser = device.started.get(device.started.size() - 1);
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream through the content resolver checks that the URI is readable and
        // holds a decodable image.
        try (java.io.InputStream image = device.app.getContentResolver().openInputStream(stream)) {
            assertTrue(BitmapFactory.decodeStream(image).getWidth() > 0);
        }
    }

    @Test
    public void hintTapWithNoPhotoPickedStaysOnThePicker() throws Exception {
        Device device = new Device();
        // These are openEditor's first steps, stopping on the picker without picking a photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.putMedia(new File("samples"));
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        use(device, device.tap(R.id.edit_type_pencil_ll, 1000), 2);
        Activity picker = device.top();
        RecyclerView grid = picker.findViewById(R.id.rv_imgs);
        waitFor(device, () -> grid.getChildCount() > 0);
        // tap returns the activity in front afterwards, which must still be the picker.
        assertTrue(device.tap(R.id.hintText, 500) == picker);
    }

    /** From the start to the editor: the pencil row, list row `row` unlocked and used, the first photo. */
    static EditImageActivity openEditor(Device device, int row) throws Exception {
        // Mounted storage, the sample files in the media store and both storage permissions let
        // the picker's grid list photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.putMedia(new File("samples"));
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        use(device, device.tap(R.id.edit_type_pencil_ll, 1000), row);
        RecyclerView grid = device.top().findViewById(R.id.rv_imgs);
        waitFor(device, () -> grid.getChildCount() > 0);
        // The first laid-out cell is the first photo.
        grid.getChildAt(0).performClick();
        EditImageActivity editor = (EditImageActivity) device.idle(500);
        // Waits until the editor's first render replaces its displayBitmap.
        rendered(device, editor, editor.displayBitmap);
        return editor;
    }

    /** On the list: watches the unlock (its overlay), then taps the row's use button. */
    static void use(Device device, Activity list, int row) {
        // getChildAt indexes laid-out children, so the row matches its adapter position only while
        // the list is scrolled to the top.
        android.view.View item = ((RecyclerView) list.findViewById(R.id.rv_filter_shop)).getChildAt(row);
        item.findViewById(R.id.imageView_ic_ads_item_filter).performClick();
        // 2500 ms covers the unlock overlay before the use button is clicked.
        device.idle(2500);
        item.findViewById(R.id.imageView_ic_check_item_dialog_filter_shop).performClick();
        device.idle(500);
    }

    /** Waits for the filter threads to replace the image shown before, then gives the new one. */
    static Bitmap rendered(Device device, EditImageActivity editor, Bitmap shown) throws Exception {
        android.view.View loading = editor.findViewById(R.id.animation_shadow_rl);
        // Both conditions are needed: the loading overlay hidden and a different Bitmap object on
        // screen. This is a reference comparison, so a filter that redraws into the same Bitmap
        // never counts as done.
        waitFor(device, () -> loading.getVisibility() != android.view.View.VISIBLE
                && shown(editor) != shown);
        return shown(editor);
    }

    static Bitmap shown(EditImageActivity editor) {
        // Assumes the view holds a BitmapDrawable, and fails with a cast error otherwise.
        return ((BitmapDrawable) editor.displayView.getDrawable()).getBitmap();
    }

    /** Sets the slider, taps save and reads the picture it put in the media store. */
    static Bitmap save(Device device, EditImageActivity editor, int level) throws Exception {
        editor.seekBar.setProgress(level);
        // Calls the editor's seek-bar callback directly, as setProgress does not.
        editor.onStopTrackingTouch(editor.seekBar);
        device.tap(R.id.img_save, 100);
        // The newest image under DCIM/Artist Cam Editor, by descending _ID, is taken to be the
        // save just made, and its DATA column gives the file path.
        try (Cursor row = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?",
                new String[]{"DCIM/Artist Cam Editor%"}, MediaStore.MediaColumns._ID + " DESC")) {
            assertTrue(row.moveToFirst());
            return BitmapFactory.decodeFile(row.getString(0));
        }
    }

    /** Taps the screen's tick and waits for its result to reach the editor. */
    static void finishForResult(Device device, EditImageActivity editor, Activity screen, int tick) throws Exception {
        // The wait below compares objects, so the result must arrive as a new bitmap rather than
        // as changes to the old one.
        Bitmap base = editor.baseBitmap;
        screen.findViewById(tick).performClick();
        waitFor(device, () -> editor.baseBitmap != base);
    }

    static void waitFor(Device device, BooleanSupplier done) throws Exception {
        // At most 100 rounds of 50 ms real sleep plus 50 ms of idling, about 10 s. The final check
        // turns a timeout into a "timed out" failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            device.idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Mean channel spread |r-g|+|g-b| over the picture: 0 for grey. */
    public static double greyness(Bitmap bitmap) {
        // Samples every fourth pixel in each direction. Pixel (200,100,50) adds 100+50 = 150. A
        // zero-size bitmap leaves n at 0, so the result is NaN and fails every comparison.
        long sum = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int c = bitmap.getPixel(x, y);
                sum += Math.abs(Color.red(c) - Color.green(c)) + Math.abs(Color.green(c) - Color.blue(c));
                n++;
            }
        }
        return (double) sum / n;
    }

    /** The green of the darkest pixel. */
    static int darkest(Bitmap bitmap) {
        // Starting at 255 means an all-white picture reports 255.
        int min = 255;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                min = Math.min(min, Color.green(bitmap.getPixel(x, y)));
            }
        }
        return min;
    }

    static double brightness(Bitmap bitmap) {
        long sum = 0;
        int n = 0;
        // Samples every fourth pixel. A pixel of (30,60,90) adds 180, which is 60 after dividing
        // by 3.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int c = bitmap.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
                n++;
            }
        }
        // Dividing by 3.0 gives the mean of all sampled channels as a double on 0..255.
        return sum / (3.0 * n);
    }

    static android.content.pm.PackageInfo pkg(String name) {
        // Fills in only the package names, which is enough to register the package with the shadow
        // package manager.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
