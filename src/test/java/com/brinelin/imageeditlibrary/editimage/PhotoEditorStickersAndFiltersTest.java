/*
 * Checks the photo editor's stickers, tags, texture frames, downloaded filter packs and start-up
 * preferences. openEditor launches the app, clears everything above home and starts
 * EditImageActivity directly on a sample photo with the same path as input and output. The helpers
 * drive touch drags, map view points to picture pixels with the image matrix, and save as PNG,
 * checking the single file written. reopen restarts the editor from home so that preferences
 * written during a test are read when it opens again.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.R;

import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's stickers, tags, shape frames, filters and deep links, from the home row. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorStickersAndFiltersTest {
    private Device device;
    private EditImageActivity editor;
    private MainActivity home;
    private String path;

    @Before
    public void openEditor() throws Exception {
        // The sample photos are added after the consent tap, and the picker opened by the row tap
        // is finished again, so the tests start from home with the media in place.
        device = new Device();
        device.launch();
        home = (MainActivity) device.tap(R.id.i_agree_btn, 1000);
        List<File> photos = device.putMedia(new File("samples"));
        device.tap(R.id.photo_editor_ll, 500);
        // Finishes each screen above home, one looper turn at a time, until home is on top.
        while (device.top() != home) {
            device.top().finish();
            device.idle(0);
        }
        path = photos.get(0).getAbsolutePath();
        // The same path is given as source and output; "single_image_to_edit" is the mode string
        // these tests use.
        EditImageActivity.startEditor(home, path, path, "single_image_to_edit");
        editor = (EditImageActivity) device.idle(500);
        settle();
    }

    private void settle() throws InterruptedException {
        // Thirty rounds of a 10 ms sleep and a 50 ms idle let background work finish and post its
        // results.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            device.idle(50);
        }
    }

    /** A finger drag on a view: down, four moves, up (raw positions as given). */
    private void drag(View view, float x, float y, float dx, float dy) {
        // The events are 10 ms apart and the moves go in quarter steps: with dx = 40 they land at
        // +10, +20, +30 and +40, and the up event lands at the end point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        device.idle(100);
    }

    /** Where a point of the editor's image view falls on the picture. */
    private float[] onPicture(float x, float y) {
        android.graphics.Matrix toImage = new android.graphics.Matrix();
        // The image view matrix maps picture pixels to view coordinates, so its inverse turns a
        // view point into picture pixel coordinates.
        editor.mainImageView.getImageViewMatrix().invert(toImage);
        float[] point = {x, y};
        toImage.mapPoints(point);
        return point;
    }

    private File save() throws InterruptedException {
        device.tap(R.id.save_btn, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save_format).performClick();
        PopupWindow formats = shadowOf(device.app).getLatestPopupWindow();
        formats.getContentView().findViewById(R.id.ll_png_format).performClick();
        dialog.findViewById(R.id.save).performClick();
        settle();
        // Only the first save of a test may run, because the file list must hold exactly one
        // entry.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void aMovedStickerAndAMovedTagAreDrawnIntoTheSavedFile() throws Exception {
        // A copy is taken because committing a tool may change or replace mainBitmap.
        Bitmap original = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_stickers, 200);
        settle();
        ((RecyclerView) editor.stickerPanel.getRootView().findViewById(R.id.stickers_list)).getChildAt(0).findViewById(R.id.img).performClick();
        device.idle(100);
        View stickers = editor.stickerPanel;
        // Dragging from the panel centre moves the new sticker by (40, 30); the end point, mapped
        // to the picture, is where it should be drawn.
        drag(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f, 40, 30);
        float[] moved = onPicture(stickers.getWidth() / 2f + 40, stickers.getHeight() / 2f + 30);
        device.tap(R.id.btn_commit, 200);
        settle();
        Bitmap withSticker = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        int sx = (int) moved[0], sy = (int) moved[1];
        // The committed sticker must change the pixel under the point where the drag ended.
        assertFalse(original.getPixel(sx, sy) == withSticker.getPixel(sx, sy));

        device.tap(R.id.btn_tag, 200);
        settle();
        // The first tag in the panel's list is added to tagStickerView, where it is the only
        // child.
        editor.paintController.stickerList.getChildAt(0).performClick();
        device.idle(100);
        Tag tag = (Tag) editor.tagStickerView.getChildAt(0);
        // Its text and colour, from the panel's input and colour row.
        editor.paintController.textInput.setText("Hi");
        // Index 2 of the colour row is red, 0xffff0000, as checked just below.
        editor.paintController.colorList.getChildAt(2).performClick();
        device.idle(100);
        assertEquals("Hi", tag.getText());
        assertEquals(0xffff0000, tag.getTextColor());
        float x = tag.getX(), y = tag.getY(), w = editor.tagStickerView.getWidth(), h = editor.tagStickerView.getHeight();
        // Drag the tag (placed at random) to beside the middle of the picture.
        float dx = (x < w / 2 ? w / 2 + 40 : w / 2 - 40) - x, dy = (y < h / 2 ? h / 2 + 20 : h / 2 - 20) - y;
        drag(tag, tag.getWidth() / 2f, tag.getHeight() / 2f, dx, dy);
        // The view should follow the finger to within 1 px.
        assertEquals(x + dx, tag.getX(), 1);
        device.tap(R.id.btn_commit, 200);
        settle();
        // The tag view stays after commit, so its final position can still be read to find where
        // it was drawn.
        assertEquals(1, editor.tagStickerView.getChildCount());
        float[] centre = onPicture(tag.getX() + tag.getWidth() / 2f, tag.getY() + tag.getHeight() / 2f);

        Bitmap file = BitmapFactory.decodeFile(save().getPath());
        assertEquals(withSticker.getWidth(), file.getWidth());
        int cx = (int) centre[0], cy = (int) centre[1];
        // The tag's centre pixel differs in the file from the sticker-only picture, so saving
        // draws the tag into the file.
        assertFalse(withSticker.getPixel(cx, cy) == file.getPixel(cx, cy));
    }

    @Test
    public void aTextureFrameIsDrawnAroundThePicture() throws Exception {
        Bitmap before = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        device.tap(R.id.btn_shape, 200);
        settle();
        device.screenshot(new File("target/frame.png")); // the frame on screen
        device.tap(R.id.btn_commit, 200);
        settle();
        // The first texture (asset frame_color/shape_texture_01*, red at the seek bar's alpha)
        // covers the picture's edges and leaves its middle.
        Bitmap framed = editor.mainBitmap;
        int w = framed.getWidth(), h = framed.getHeight();
        assertEquals(before.getWidth(), w);
        // Checks the top-left corner and the middle of the right edge: a red texture raises red
        // minus blue there.
        for (int[] p : new int[][]{{0, 0}, {w - 1, h / 2}}) {
            int was = before.getPixel(p[0], p[1]), now = framed.getPixel(p[0], p[1]);
            assertTrue(Color.red(now) - Color.blue(now) > Color.red(was) - Color.blue(was));
        }
        // The centre pixel must be exactly the same, because the frame covers only the edges.
        assertEquals(before.getPixel(w / 2, h / 2), framed.getPixel(w / 2, h / 2));
    }

    @Test
    public void fruitArtAndHaloFiltersEachChangeThePicture() throws Exception {
        // The art and halo packs as their downloads leave them: the files in their folders and the pref.
        android.content.SharedPreferences.Editor prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(device.app).edit();
        // Each pack's folder receives twelve 8×8 green PNGs named m1 to m12, and a preference
        // keyed by the folder name holds its path.
        String[] packs = {app.image.asset.FilterAssets.getArtDir(device.app), app.image.asset.FilterAssets.getHaloDir(device.app)};
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xff00ff00);
        for (String pack : packs) {
            File dir = new File(pack);
            dir.mkdirs();
            for (int i = 1; i <= 12; i++) {
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, "m" + i + ".png"))) {
                    green.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            prefs.putString(dir.getName(), pack);
        }
        prefs.commit();
        // For each tab, the second item in its list is applied and committed; the picture must
        // differ from the state before that tab.
        for (int tab : new int[]{R.id.filters_fruit, R.id.filters_art, R.id.filters_halo}) {
            Bitmap before = editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
            device.tap(R.id.btn_fliter, 200);
            settle();
            device.tap(tab, 200);
            settle();
            RecyclerView filters = editor.findViewById(R.id.filters_list);
            filters.getChildAt(1).findViewById(R.id.icon).performClick();
            settle();
            device.tap(R.id.btn_commit, 200);
            settle();
            assertFalse(before.sameAs(editor.mainBitmap.copy(Bitmap.Config.ARGB_8888, false)));
        }
    }

    @Test
    public void pendingFilterAndStickerPreferencesOpenTheirTabs() throws Exception {
        // The classic group on the device, and the preference that asks the editor to open it.
        File dir = new File(device.app.getFilesDir(), "filter/blackwhite");
        dir.mkdirs();
        // Three LUT files are written; with the "blackwhite" count and the classic flag set, the
        // next open should jump to the filter tab.
        Bitmap lut = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        for (String name : new String[]{"filter_lut_blackwhite_c1.png", "filter_lut_blackwhite_c2.png", "filter_lut_blackwhite_c3.png"}) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, name))) {
                lut.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(device.app);
        prefs.edit().putInt("blackwhite", 1).putBoolean("edit_filter_classic", true).commit();
        reopen();
        // Page 2 is the filter tab, and the classic group lists 4 items for the three files.
        assertEquals(2, editor.viewPager.getCurrentItem());
        assertEquals(4, ((RecyclerView) editor.findViewById(R.id.filters_list)).getAdapter().getItemCount());
        // The default of true would be returned if the key were missing, so a false here means the
        // editor wrote the flag back as false when it opened.
        assertFalse(prefs.getBoolean("edit_filter_classic", true));

        prefs.edit().putBoolean("edit_emoji", true).commit();
        reopen();
        // The emoji preference opens page 1 and sets currentMode to 1.
        assertEquals(1, editor.viewPager.getCurrentItem());
        assertEquals(1, editor.currentMode);
    }

    private void reopen() throws InterruptedException {
        // The old editor is finished first so that the activity idle returns is the new one.
        editor.finish();
        device.idle(100);
        EditImageActivity.startEditor(home, path, path, "single_image_to_edit");
        editor = (EditImageActivity) device.idle(500);
        settle();
    }
}
