/*
 * Drives the photo editor from the home row through the picker to photo1.png, which opens at
 * 320×240, and checks each tool's effect on mainBitmap, the save dialog's size and format options,
 * the share page, the media-store row of a save, back handling, compare and colour adjustments.
 * tool opens a tool, optionally taps one of its options and commits; slide moves a seek bar
 * through the whole touch sequence; settle lets background work reach the screen. Each test starts
 * from the state that openEditor leaves, so files in the save folder come only from that test.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import base.util.ScreenUtils;

import camera.editor.artist.cam.GalleryTest;
import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;
import camera.editor.artist.cam.stylize.StylizeTest;

import com.base.common.ShareActivity;
import com.image.singleselector.ImageProductionActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor from the home screen's row, through the picker. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    private Device device;
    private EditImageActivity editor;

    @Before
    public void openEditor() throws Exception {
        device = new Device();
        StylizeImageSelectActivity picker = (StylizeImageSelectActivity) StylizeTest.openPicker(device, R.id.photo_editor_ll);
        int photo1 = 0;
        // Searches by file name for the photo's position, because the grid order is not fixed by
        // the test; the tests then depend on its size being 320×240.
        while (!picker.imageAdapter.getImages().get(photo1).getPath().endsWith("photo1.png")) {
            photo1++;
        }
        ((RecyclerView) picker.findViewById(R.id.rv_image)).findViewHolderForAdapterPosition(photo1).itemView.performClick();
        editor = (EditImageActivity) device.idle(500);
        settle();
    }

    /** Lets the editor's background tasks finish and their results reach the screen. */
    private void settle() throws InterruptedException {
        // Thirty rounds of a 10 ms sleep and a 50 ms idle.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            device.idle(50);
        }
    }

    private void tool(int button, int option) throws InterruptedException {
        device.tap(button, 200);
        settle();
        // Option 0 means commit the tool as it opens, with no option tapped.
        if (option != 0) {
            device.tap(option, 200);
        }
        device.tap(R.id.btn_commit, 200);
        settle();
    }

    @Test
    public void cropRotateAndSaveAsSmallerPng() throws Exception {
        assertEquals(320, editor.mainBitmap.getWidth());
        assertEquals(240, editor.mainBitmap.getHeight());

        // A 1:1 crop on 320×240 keeps the shorter side: a 240×240 square.
        tool(R.id.btn_crop, R.id.crop_1_1);
        assertEquals(editor.mainBitmap.getWidth(), editor.mainBitmap.getHeight());
        assertEquals(240, editor.mainBitmap.getWidth());

        device.tap(R.id.save_btn, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save_quality).performClick();
        PopupWindow sizes = shadowOf(device.app).getLatestPopupWindow();
        // The low size halves each side, so the 240 square is saved as a 120×120 PNG.
        sizes.getContentView().findViewById(R.id.ll_low).performClick();
        dialog.findViewById(R.id.save_format).performClick();
        shadowOf(device.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_png_format).performClick();
        // The side is read before save, so the size check compares against the picture as it stood
        // when saved.
        int side = editor.mainBitmap.getWidth();
        dialog.findViewById(R.id.save).performClick();
        settle();

        assertTrue(device.top() instanceof ShareActivity);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(side / 2, png.getWidth());
        assertEquals(side / 2, png.getHeight());
    }

    /** A crop applied as it opens takes the whole picture, which stays shown and can be saved. */
    @Test
    public void aCropOfTheWholePictureKeepsThePicture() throws Exception {
        tool(R.id.btn_crop, 0);
        // Committing a crop of the whole frame must leave the shown bitmap usable and unchanged in
        // size.
        assertFalse("the shown picture is recycled", editor.mainBitmap.isRecycled());
        assertEquals(320, editor.mainBitmap.getWidth());
        assertEquals(240, editor.mainBitmap.getHeight());

        device.tap(R.id.save_btn, 200);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        settle();
        assertTrue(device.top() instanceof ShareActivity);
    }

    @Test
    public void theSharePageSendsTheSavedPicture() throws Exception {
        device.tap(R.id.save_btn, 200);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        settle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles()[0];
        device.top().findViewById(R.id.more_share).performClick();
        Intent send = shadowOf(device.top()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream must be the URI that ScreenUtils.getImageUri gives for the saved file's path.
        assertEquals(ScreenUtils.getImageUri(device.app, saved.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A save's media-store row holds the file's size and sides; it is the camera thumbnail's newest item and in the gallery. */
    @Test
    @Config(shadows = FrameCamera.class)
    public void aSaveIsTheCameraThumbnailsNewestAndInTheGallery() throws Exception {
        Thread.sleep(1000); // date_added counts seconds: the save comes after the photos
        device.tap(R.id.save_btn, 200);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        settle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles()[0];
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // The row is found by its _data path; its size must equal the file's length and its sides
        // the decoded bounds.
        try (Cursor row = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_size", "width", "height"}, "_data=?", new String[]{saved.getPath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(saved.length(), row.getLong(0));
            assertEquals(bounds.outWidth, row.getInt(1));
            assertEquals(bounds.outHeight, row.getInt(2));
        }

        // A back camera with rotation 90 and the camera permission let the camera screen open
        // after the presses back to home.
        FrameCamera.addBackCamera(90);
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA);
        // At most five back presses, to leave the share page and editor and reach MainActivity.
        for (int i = 0; i < 5 && !(device.top() instanceof MainActivity); i++) {
            device.back(300);
        }
        ImageView thumbnail = device.tap(R.id.camera_ll, 500).findViewById(R.id.civ_gallery);
        // The thumbnail decodes the newest item at a quarter of each side.
        GalleryTest.await(device, () -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == bounds.outWidth / 4);
        ImageProductionActivity gallery = (ImageProductionActivity) device.tap(R.id.civ_gallery, 0);
        // The gallery loads its folders asynchronously; at least two are needed, because the save
        // is looked for in folder 1.
        GalleryTest.await(device, () -> gallery.folders != null && gallery.folders.size() > 1);
        assertTrue(gallery.folders.get(1).images.stream().anyMatch(image -> image.getPath().equals(saved.getPath())));
    }

    @Test
    public void backLeavesAnUneditedPicture() {
        device.back(200);
        // With nothing edited, back finishes the editor with no prompt.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingAnEdit() throws Exception {
        tool(R.id.btn_crop, R.id.crop_1_1);
        device.back(200);
        // After an edit, back shows the exit dialog and the editor stays open until its exit
        // button is pressed.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(editor.isFinishing());
        exit.findViewById(R.id.exit).performClick();
        device.idle(200);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void toolsChangeThePictureAndCancelLeavesIt() throws Exception {
        Bitmap original = editor.mainBitmap;
        device.tap(R.id.btn_crop, 200);
        device.tap(R.id.crop_1_1, 200);
        device.tap(R.id.btn_exit, 200);
        settle();
        // Exiting the crop tool instead of committing must keep the very same bitmap object, not
        // an equal copy.
        assertTrue(editor.mainBitmap == original);

        tool(R.id.btn_rotate, R.id.rotate_cw);
        // A clockwise turn of the 320×240 landscape picture makes it taller than wide.
        assertTrue(editor.mainBitmap.getHeight() > editor.mainBitmap.getWidth());

        Bitmap rotated = editor.mainBitmap;
        device.tap(R.id.btn_text, 200);
        settle();
        ((EditText) editor.findViewById(R.id.text_input)).setText("Hello");
        device.tap(R.id.btn_commit, 200);
        settle();
        // Committing text changes the pixels of the rotated picture.
        assertFalse(rotated.sameAs(editor.mainBitmap));

        device.tap(R.id.btn_paint, 200);
        settle();
        View paint = editor.findViewById(R.id.custom_paint_view);
        long t = SystemClock.uptimeMillis();
        // A single stroke from (20, 20) to (100, 100) on the paint view is enough to change the
        // picture on commit.
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        device.tap(R.id.btn_commit, 200);
        settle();
        assertFalse(original.sameAs(editor.mainBitmap));
        // After the paint commit, currentMode is back at 0.
        assertEquals(0, editor.currentMode);

        // A copy is taken before each following tool, because a commit may modify mainBitmap or
        // replace it.
        Bitmap drawn = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_colormatrix, 200);
        settle();
        device.tap(R.id.adjust_contrast, 200);
        slide(R.id.adjust_seekbar, 90);
        device.tap(R.id.btn_commit, 200);
        settle();
        assertFalse(drawn.sameAs(editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false)));

        Bitmap adjusted = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_border, 200);
        settle();
        slide(R.id.seekbar_border, 50);
        device.tap(R.id.btn_commit, 200);
        settle();
        // The border is drawn around the picture in white, the first colour.
        assertEquals(0xffffffff, editor.mainBitmap.getPixel(0, 0));
        assertFalse(adjusted.getPixel(0, 0) == 0xffffffff);
    }

    @Test
    public void quarterTurnsSwapTheSidesInProportion() throws Exception {
        // The turned picture is cut from the rotate view at the size the picture is shown (4:3).
        tool(R.id.btn_rotate, R.id.rotate_ccw);
        // The rotate view shows the picture at 4:3, so a counter-clockwise turn gives a width of
        // three quarters of the height (height 320 gives width 240), within 1 px.
        assertEquals(editor.mainBitmap.getHeight() * 3 / 4f, editor.mainBitmap.getWidth(), 1);
        // A second turn back swaps the sides again: now the height is three quarters of the width.
        tool(R.id.btn_rotate, R.id.rotate_cw);
        assertEquals(editor.mainBitmap.getWidth() * 3 / 4f, editor.mainBitmap.getHeight(), 1);
    }

    @Test
    public void aStickerIsDrawnIntoThePicture() throws Exception {
        Bitmap before = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_stickers, 200);
        settle();
        RecyclerView stickers = editor.findViewById(R.id.stickers_list);
        // The sticker panel lists 20 stickers; the first is placed and committed.
        assertEquals(20, stickers.getAdapter().getItemCount());
        stickers.getChildAt(0).findViewById(R.id.img).performClick();
        device.tap(R.id.btn_commit, 200);
        settle();
        assertFalse(before.sameAs(editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void aVintageFilterChangesThePicture() throws Exception {
        Bitmap before = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_fliter, 200);
        settle();
        device.tap(R.id.filters_vintage, 200);
        settle();
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        filters.getChildAt(1).findViewById(R.id.icon).performClick();
        settle();
        device.tap(R.id.btn_commit, 200);
        settle();
        assertFalse(before.sameAs(editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void aLutFilterFromADownloadedGroupChangesThePicture() throws Exception {
        // The group as the store leaves it: its LUT files (one red everywhere) and the pref.
        File dir = new File(device.app.getFilesDir(), "filter/blackwhite");
        dir.mkdirs();
        Bitmap red = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // Every LUT entry is opaque red, so any input colour maps to red and pixel (10,10) must
        // come out exactly 0xffff0000.
        red.eraseColor(0xffff0000);
        for (String name : new String[]{"filter_lut_blackwhite_c1.png", "filter_lut_blackwhite_c2.png", "filter_lut_blackwhite_c3.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putInt("blackwhite", 1).commit();

        device.tap(R.id.btn_fliter, 200);
        settle();
        device.tap(R.id.filters_blackwhite, 200);
        settle();
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        // Three LUT files with the "blackwhite" preference show up as 4 list items.
        assertEquals(4, filters.getAdapter().getItemCount());
        filters.getChildAt(1).findViewById(R.id.icon).performClick();
        settle();
        device.tap(R.id.btn_commit, 200);
        settle();
        assertEquals(0xffff0000, editor.mainBitmap.getPixel(10, 10));
    }

    @Test
    public void theStoreListsItsGroups() throws Exception {
        device.tap(R.id.btn_fliter, 200);
        settle();
        device.tap(R.id.filter_shop, 500);
        settle();
        android.app.Activity store = device.top();
        assertTrue(store instanceof com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity);
        RecyclerView groups = store.findViewById(R.id.filter_group_lists);
        // The store screen lists 11 filter groups.
        assertEquals(11, groups.getAdapter().getItemCount());
    }

    @Test
    public void theBackgroundSetsThePictureOnAFill() throws Exception {
        int corner = editor.mainBitmap.getPixel(0, 0);
        device.tap(R.id.btn_background, 200);
        settle();
        device.screenshot(new File("target/background.png")); // a frame on screen centres the picture
        device.tap(R.id.btn_commit, 200);
        settle();
        // The picture shrinks inside its frame over the first colour fill.
        assertEquals(editor.backgroundView.fillColor, editor.mainBitmap.getPixel(0, 0));
        assertFalse(corner == editor.mainBitmap.getPixel(0, 0));
    }

    @Test
    public void theVignetteDarkensTheCorners() throws Exception {
        Bitmap before = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tool(R.id.btn_vignette, 0);
        int w = before.getWidth(), h = before.getHeight();
        assertEquals(before.getPixel(w / 2, h / 2), editor.mainBitmap.getPixel(w / 2, h / 2));
        // The centre must be unchanged while the corner's blue byte (the low 8 bits) drops.
        assertTrue((editor.mainBitmap.getPixel(0, 0) & 0xff) < (before.getPixel(0, 0) & 0xff));
    }

    @Test
    public void theTiltShiftBlursThePicture() throws Exception {
        Bitmap before = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tool(R.id.btn_mivavan, 0);
        assertFalse(before.sameAs(editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void holdingCompareShowsTheOriginal() throws Exception {
        device.tap(R.id.btn_colormatrix, 200);
        settle();
        device.tap(R.id.adjust_contrast, 200);
        slide(R.id.adjust_seekbar, 90);
        View compare = editor.findViewById(R.id.compare_btn);
        long t = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The original shows in secondImageView only while compare is pressed, and it hides again
        // on release.
        assertEquals(View.VISIBLE, editor.secondImageView.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, editor.secondImageView.getVisibility());
    }

    /** A negative tone stays green when the bar is touched again; an applied adjustment is not applied again by the next. */
    @Test
    public void adjustmentsKeepTheirToneAndApplyOnce() throws Exception {
        device.tap(R.id.btn_colormatrix, 200);
        settle();
        device.tap(R.id.adjust_tone, 200);
        slide(R.id.adjust_seekbar, 10);
        SeekBar bar = editor.findViewById(R.id.adjust_seekbar);
        // A second start and stop of tracking must not reset a tone chosen below the bar's middle.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        float[] matrix = editor.mivaVanController.resultMatrix.getArray();
        // In the 4×5 colour matrix, index 4 is the red row's offset and index 9 the green row's;
        // progress 10 must give 0 on red and 16 on green.
        assertEquals(0f, matrix[4], 0);
        assertEquals(16f, matrix[9], 0.01);
        device.tap(R.id.btn_commit, 200);
        settle();

        Bitmap toned = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_colormatrix, 200);
        settle();
        device.tap(R.id.adjust_contrast, 200);
        // Committing contrast untouched after the tone commit must leave the toned pixels
        // identical, so the tone is not applied a second time.
        device.tap(R.id.btn_commit, 200);
        settle();
        assertTrue(toned.sameAs(editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false)));
    }

    /** Moves a seek bar as a finger does. */
    private void slide(int id, int progress) {
        SeekBar bar = editor.findViewById(id);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // setProgress alone reports a change as not made by the user, so onProgressChanged is
        // called again with fromUser true, between the start and stop callbacks, as a finger
        // would.
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        device.idle(200);
    }
}
