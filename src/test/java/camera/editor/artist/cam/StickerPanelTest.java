/*
 * Drives the camera's sticker panel end to end. The first test picks a built-in asset sticker,
 * then shoots a solid blue frame and checks the saved photo's pixels both under the sticker and
 * away from it. The second test taps the emoji pack tab twice. The first tap uses the adapter's
 * own address and must end in the error path. The second goes to a local HTTP server serving a
 * one-image zip; that pack must be unzipped, marked as downloaded, and listed. Both tests open the
 * camera through openCamera, which registers the shadowed back camera first.
 */
package camera.editor.artist.cam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import com.sun.net.httpserver.HttpServer;

import app.camera.effect.StoragePaths;
import app.camera.overlay.CropOverlayView;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The camera's sticker panel: a built-in sticker shows on the preview and goes into the next photo; the emoji pack's download ends in its error path with the hidden address, and from an address that serves it, is unzipped and lists its stickers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class StickerPanelTest {

    @Test
    public void aPickedStickerIsShownAndDrawnIntoTheNextPhoto() throws Exception {
        Device device = new Device();
        CameraMainActivity camera = openCamera(device);
        // Opening the sticker panel binds its grid, so position 0 exists to be clicked.
        device.tap(R.id.ib_sticker, 300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ll_stickers).getVisibility());
        RecyclerView grid = camera.findViewById(R.id.stickers_list);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        StickerView stickers = camera.findViewById(R.id.sticker_view);
        // One click adds exactly one sticker to the view's bank and marks tile 0 as selected.
        assertEquals(1, stickers.getBank().size());
        assertEquals(0, camera.stickerAdapter.selectedIndex);

        // The photo carries the sticker's colour (red) where the sticker sits, the frame's blue elsewhere.
        Bitmap art = BitmapFactory.decodeStream(camera.getAssets().open(camera.stickerAdapter.assetPaths.get(0)));
        // The colour at the centre of the sticker's asset image is taken as the colour expected at
        // the sticker's centre in the photo.
        int artColour = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        // The bank holds one entry, so its first value is the sticker that was just placed.
        CropOverlayView sticker = stickers.getBank().values().iterator().next();
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x0000ff);
        // Advances the device clock by a second before the shutter press.
        SystemClock.sleep(1000);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        device.idle(500);
        Bitmap saved = BitmapFactory.decodeFile(((CameraShowPictureActivity) device.top()).imagePath);
        // Maps the sticker's centre from view coordinates to photo pixels by the ratio of the
        // sizes. For example, centreX 300 in a 600-wide view on a 1200-wide photo reads column
        // 600.
        int atSticker = saved.getPixel((int) (sticker.cropRect.centerX() * saved.getWidth() / stickers.getWidth()), (int) (sticker.cropRect.centerY() * saved.getHeight() / stickers.getHeight()));
        // Shifts of 0, 8 and 16 compare the blue, green and red channels in turn, each allowed to
        // differ from the art by up to 24 for scaling and compression.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(atSticker), artColour >> shift & 0xff, atSticker >> shift & 0xff, 24);
        }
        int elsewhere = saved.getPixel(2, 2);
        // Near the corner the frame's blue must show: a blue channel above 200 and red below 60.
        assertTrue(Integer.toHexString(elsewhere), (elsewhere & 0xff) > 200 && (elsewhere >> 16 & 0xff) < 60);
    }

    @Test
    public void theEmojiPackDownloadFailsOnTheHiddenAddressAndListsItsStickersFromAServedOne() throws Exception {
        Device device = new Device();
        CameraMainActivity camera = openCamera(device);
        device.tap(R.id.ib_sticker, 300);
        RecyclerView tabs = camera.findViewById(R.id.sticker_tab_list);
        // Tab 1 is the emoji pack; its badge shows while the pack is not on the device.
        View badge = tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.badge_img);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Not on the device: a tap starts the download; the hidden address ends in the error path, which clears the state and shows the badge again.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap starts a download, shown by the adapter's dialog.
        assertTrue(camera.stickerPackAdapter.downloadDialog.isShowing());
        // Two seconds of device time is enough for the request to the pack's own address to fail
        // and run the error path.
        device.idle(2000);
        assertFalse(camera.stickerPackAdapter.downloadDialog.isShowing());
        // The error path leaves no "emojis" marker, so the pack still counts as not downloaded.
        assertNull(PreferenceManager.getDefaultSharedPreferences(camera).getString("emojis", null));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Given an address that serves the pack, the download is unzipped into the sticker folder, marked, and its stickers listed.
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xff00ff00);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Builds a zip in memory with one 40×40 green PNG under "emojis/e1.png"; closing the
        // stream writes the zip's directory.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("emojis/e1.png"));
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.closeEntry();
        }
        // Port 0 on the loopback address lets the system choose a free port, which is read back
        // when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/emojis.zip", exchange -> {
            // The length sent is the zip's exact byte count, so the client reads the whole
            // archive.
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream out = exchange.getResponseBody()) {
                zip.writeTo(out);
            }
        });
        server.start();
        try {
            // Replacing the adapter's URL for tab 1 points the next download at the local server.
            camera.stickerPackAdapter.urls[1] = "http://127.0.0.1:" + server.getAddress().getPort() + "/emojis.zip";
            tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Polls in steps of 100 ms, up to 100 times (10 s of device time), until the download
            // dialog closes.
            for (int i = 0; i < 100 && camera.stickerPackAdapter.downloadDialog.isShowing(); i++) {
                device.idle(100);
            }
        } finally {
            // The server is stopped in finally, so its port is freed even if the wait throws.
            server.stop(0);
        }
        // The pack is expected under the sticker path in a folder named after the zip's top
        // directory.
        File pack = new File(StoragePaths.buildStickerPath(), "emojis");
        assertTrue(new File(pack, "e1.png").isFile());
        // "downloaded" is the marker that the error path left unset above.
        assertEquals("downloaded", PreferenceManager.getDefaultSharedPreferences(camera).getString("emojis", null));
        assertEquals(1, camera.stickerPackAdapter.selectedIndex);
        // After the switch the sticker grid lists files from disk instead of assets, and its first
        // entry is the unzipped e1.png.
        assertFalse(camera.stickerAdapter.isUseAssets());
        assertEquals(new File(pack, "e1.png").getAbsolutePath(), camera.stickerAdapter.getFilePaths().get(0));
        RecyclerView grid = camera.findViewById(R.id.stickers_list);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        StickerView stickers = camera.findViewById(R.id.sticker_view);
        // A file sticker is placed the same way as an asset one.
        assertEquals(1, stickers.getBank().size());
    }

    /**
     * Registers a shadowed back camera, with the argument 90, before the camera activity opens,
     * because the activity reads the camera when it starts.
     */
    static CameraMainActivity openCamera(Device device) {
        FrameCamera.addBackCamera(90);
        return (CameraMainActivity) device.openCamera();
    }
}
