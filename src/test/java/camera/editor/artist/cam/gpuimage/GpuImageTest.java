/*
 * Runs the camera-filter flow under Robolectric: the home row opens the picker, a tapped photo
 * opens the filter editor, and the tests choose filters, save through the share page and check the
 * pixels of the written file. StylizeTest supplies the shared steps: opening the picker, reading
 * back the share page's output path and comparing colours. contrast is the local measure used to
 * tell that a contrast filter has taken effect.
 */
package camera.editor.artist.cam.gpuimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.PencilTest;
import camera.editor.artist.cam.R;
import camera.editor.artist.cam.adjust.ImageInfoBean;
import camera.editor.artist.cam.stylize.StylizeTest;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's camera-filter row → picker → filter editor → save → share page, and the share bar. */
@RunWith(RobolectricTestRunner.class)
public class GpuImageTest {

    @Test
    public void filterIntensitySaveAndShare() throws Exception {
        Device device = new Device();
        Activity picker = StylizeTest.openPicker(device, R.id.camera_photos_ll);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        grid.getChildAt(0).performClick();
        // The activity that device.idle returns after the click is cast to the editor, so the
        // photo tap must have opened it. sourcePath is the reference picture for later size
        // checks.
        GpuImageActivity editor = (GpuImageActivity) device.idle(100);
        Bitmap photo = BitmapFactory.decodeFile(editor.sourcePath);

        RecyclerView filters = editor.findViewById(R.id.rv_gpuimage);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 in the filter list carries the mono config, checked before its saved output
        // is tested for greyness within 2.
        assertEquals("@adjust saturation 0", editor.imageView.filterConfig);
        assertEquals("Mono is grey", 0, PencilTest.greyness(BitmapFactory.decodeFile(StylizeTest.sharePageOutput(device, R.id.ll_save_image))), 2);
        filters.findViewHolderForAdapterPosition(3).itemView.performClick();
        SeekBar bar = editor.findViewById(R.id.gpuimage_seek_bar);
        // setProgress alone does not change the filter: intensity is taken when the listener hears
        // the touch end, so that callback is made by hand, and progress 40 becomes 0.4.
        bar.setProgress(40);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(0.4F, editor.imageView.filterIntensity, 0.001F);

        String saved = StylizeTest.sharePageOutput(device, R.id.ll_save_image);
        assertTrue(saved, saved.contains("/DCIM/Artist Cam Editor/"));
        Bitmap picture = BitmapFactory.decodeFile(saved);
        assertEquals(photo.getWidth(), picture.getWidth());
        assertEquals(photo.getHeight(), picture.getHeight());
        // With a mean distance from 128 per channel, more than 5 above the photo's value means the
        // colours moved away from grey.
        assertTrue("Contrast at 40 spreads the colours", contrast(picture) > contrast(photo) + 5);

        device.tap(R.id.iv_share, 400);
        assertEquals(View.VISIBLE, editor.mSnackbar.getVisibility());
        // Share-bar taps within a second (wall clock) of the last are ignored.
        Thread.sleep(1000);
        editor.findViewById(R.id.share_more).performClick();
        // The share goes out through a chooser wrapping ACTION_SEND, and the stream is a content
        // URI from the app's file provider.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("content://camera.editor.artist.cam.fileprovider/"));

        editor.findViewById(R.id.ll_goto_adjust).performClick();
        // ButterKnife's click debounce is static and comes back on the next looper turn.
        Intent adjust = device.idle(0).getIntent();
        assertEquals("camera.editor.artist.cam.adjust.ColorMatrixAdjustActivity", adjust.getComponent().getClassName());
        // The adjust screen gets the picture as a private file named by the bean under the "tiger"
        // extra.
        Bitmap sent = BitmapFactory.decodeStream(editor.openFileInput(((ImageInfoBean) adjust.getSerializableExtra("tiger")).getUri()));
        assertEquals(photo.getWidth(), sent.getWidth());
    }

    @Test
    public void adjustWithNoChangeKeepsTheFilterOnce() throws Exception {
        Device device = new Device();
        Activity picker = StylizeTest.openPicker(device, R.id.camera_photos_ll);
        ((RecyclerView) picker.findViewById(R.id.rv_image)).getChildAt(0).performClick();
        GpuImageActivity editor = (GpuImageActivity) device.idle(100);
        ((RecyclerView) editor.findViewById(R.id.rv_gpuimage)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Pixel (2,2) is read with filter 3 applied once; the saved file must match it after a
        // round trip through adjust with no change.
        int once = editor.bitmap.getPixel(2, 2);
        device.tap(R.id.ll_goto_adjust, 500);
        device.tap(R.id.adjust_tick, 0);
        // The tick returns to the editor asynchronously, so this polls, at most 100 times, with a
        // 20 ms sleep and a 50 ms idle until the editor is on top.
        for (int i = 0; i < 100 && device.top() != editor; i++) {
            Thread.sleep(20);
            device.idle(50);
        }
        Bitmap saved = BitmapFactory.decodeFile(StylizeTest.sharePageOutput(device, R.id.ll_save_image));
        StylizeTest.assertColour(once, saved.getPixel(2, 2));
    }

    /** Mean distance of the channels from mid-grey. */
    static double contrast(Bitmap bitmap) {
        long sum = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            // This samples every fourth pixel on each axis and adds 3 to n per sample, so n counts
            // channels. A pixel of (200, 128, 0) adds 72 + 0 + 128 = 200, and a 320×240 picture
            // gives n = 80·60·3 = 14400.
            for (int x = 0; x < bitmap.getWidth(); x += 4, n += 3) {
                int c = bitmap.getPixel(x, y);
                sum += Math.abs(Color.red(c) - 128) + Math.abs(Color.green(c) - 128) + Math.abs(Color.blue(c) - 128);
            }
        }
        return (double) sum / n;
    }
}
