package camera.editor.artist.cam;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.camera.listener.ShowVideoRunnable2;
import base.util.ScreenUtils;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowVideoActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07: a clip recorded on the camera screen, its review with play, save, share, delete and GIF. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class VideoTest {
    private static final int[] COLOURS = {0xff0000, 0x00ff00, 0x0000ff, 0xffffff};
    private Device device;
    private File clip;
    private CameraShowVideoActivity review;

    /**
     * Camera, record for a second and stop (RecordTest records from the shutter). Here the clip is
     * the test's MP4 put in DCIM/Camera, with one decoded frame every 250 ms, and the hand-off the
     * recording ends with (ShowVideoRunnable2) opens the review.
     */
    @Before
    public void recordAClip() throws Exception {
        FrameCamera.addBackCamera(0);
        device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        CameraMainActivity.setLastShotTime(camera, System.currentTimeMillis());
        camera.cameraProxy.onShutterStart();
        Thread.sleep(1000);
        camera.cameraProxy.onShutterEnd();

        // The host's public DCIM is not under its external storage root, which FileProvider reads.
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        folder.mkdirs();
        clip = new File(folder, "VID_20261215_120000.mp4");
        Files.copy(new File("src/test/media/video1.mp4").toPath(), clip.toPath());
        Uri uri = ScreenUtils.getFileUri(device.app, clip.getPath());
        for (int i = 0; i < COLOURS.length; i++) {
            Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xff000000 | COLOURS[i]);
            ShadowMediaMetadataRetriever.addFrame(device.app, uri, i * 250000L, frame);
        }
        new ShowVideoRunnable2(camera, clip.getPath()).run();
        review = (CameraShowVideoActivity) device.idle(500);
    }

    @Test
    public void reviewPlaysTheClipSharesItAndSaveAddsItToTheMediaStore() {
        assertEquals(1, review.getIntent().getIntExtra("video_time", 0));
        assertNotNull(review.player);
        assertEquals(review.mediaUri, review.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(review.player.getPlayWhenReady());

        device.tap(R.id.fl_flag, 500);
        assertEquals(View.VISIBLE, review.bottomPanel.getVisibility());
        device.tap(R.id.fl_whatsapp, 0);
        Intent chooser = device.started.get(device.started.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        device.tap(R.id.fl_close, 600);
        try (Cursor row = device.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{clip.getPath()}, null)) {
            assertEquals(1, row.getCount());
        }
        assertTrue(review.directExit);
        assertTrue(clip.exists());
        device.tap(R.id.fl_close, 300);
        assertTrue(review.isFinishing());
    }

    @Test
    public void theButtonsAndTheSharePanelShowTheirWords() {
        assertTrue(device.texts().containsAll(Arrays.asList("Back", "Save", "Share", "GIF")));
        device.tap(R.id.fl_flag, 500);
        assertTrue(device.texts().containsAll(Arrays.asList("Instagram", "Twitter", "WhatsApp", "Facebook", "LinkedIn", "More", "Close")));
    }

    @Test
    public void backWithoutSavingDeletesTheClip() throws Exception {
        device.tap(R.id.fl_bottom, 0);
        for (int i = 0; i < 100 && !review.isFinishing(); i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        assertTrue(review.isFinishing());
        assertFalse(clip.exists());
    }

    @Test
    public void gifTurnsTheClipsFramesIntoAGif() throws Exception {
        // Clicked without running the looper: a fast conversion's result would otherwise clear the flag first.
        review.findViewById(R.id.fl_edit).performClick();
        assertTrue(review.isConverting);
        for (int i = 0; i < 200 && review.isConverting; i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        assertFalse(review.isConverting);
        File gif = new File(review.gifPath);
        assertEquals("Artist Cam Editor", gif.getParentFile().getName());
        assertTrue(gif.getName().matches("Pic_\\d{8}_\\d{6}\\.gif"));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            assertEquals(COLOURS.length, reader.getNumImages(true));
            for (int i = 0; i < COLOURS.length; i++) {
                BufferedImage frame = reader.read(i);
                assertEquals(Integer.toHexString(COLOURS[i]), COLOURS[i], frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 2) & 0xffffff);
            }
        }
    }
}
