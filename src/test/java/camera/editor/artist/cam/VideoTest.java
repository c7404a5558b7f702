/*
 * Records a short clip on the main screen and tests its review screen. Setup puts test media on
 * the device and picks the fourth tab. It taps the shutter twice, polls until
 * CameraShowVideoActivity is on top, and keeps that activity and the file path from its
 * "saved_media_file" extra. Every test starts from that recorded clip. The tests cover playback
 * and sharing, saving to the MediaStore, the gallery thumbnail and player, the button labels,
 * deletion on leaving without saving, and GIF export.
 */
package camera.editor.artist.cam;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.camera.state.IndicatorState;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowVideoActivity;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.VideoActivity;

import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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

/** A clip recorded on the camera screen, its review with play, save, share, delete and GIF. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class VideoTest {
    /**
     * Device drives the app in simulated time and records every started intent in its started
     * list.
     */
    private Device device;
    /**
     * The recorded file, taken from the review's intent; tests check whether it survives saving or
     * leaving.
     */
    private File clip;
    /**
     * The review activity that setup leaves on top.
     */
    private CameraShowVideoActivity review;

    /**
     * A video on the device (the renderer stand-in records a copy of the newest), then the camera's
     * short video: a shutter tap starts it, a tap 1.5 s later stops it, and its review opens.
     */
    @Before
    public void recordAClip() throws Exception {
        FrameCamera.addBackCamera(0);
        device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        device.putMedia(new File("src/test/media"));
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        device.tap(R.id.fourthTab, 100);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        // Tap 0 sleeps 0 ms and starts recording. Tap 1 sleeps 1500 ms of real time and stops it.
        // Each tap sends DOWN and UP at the same instant at the shutter's centre, then idles 400
        // ms.
        for (int tap = 0; tap < 2; tap++) {
            Thread.sleep(tap * 1500);
            long now = SystemClock.uptimeMillis();
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
            device.idle(400);
        }
        // Polls at most 20 times, each round a 50 ms real sleep plus 50 ms of simulated idle, so
        // about one second of each. If the review never comes on top, the cast below fails.
        for (int i = 0; i < 20 && !(device.top() instanceof CameraShowVideoActivity); i++) {
            Thread.sleep(50);
            device.idle(50);
        }
        review = (CameraShowVideoActivity) device.top();
        clip = new File(review.getIntent().getStringExtra("saved_media_file"));
    }

    /** The short video's mode is the process's statics: the next test starts in photo mode, as a new process would. */
    @After
    public void photoModeAgain() {
        IndicatorState.mode = 1;
        CameraApplication.isNightMode = false;
    }

    @Test
    public void reviewPlaysTheClipSharesItAndSaveAddsItToTheMediaStore() {
        // The review gets video_time 2 for this clip.
        assertEquals(2, review.getIntent().getIntExtra("video_time", 0));
        // The container takes the shape of the clip's frame (64x48) at 260 dp wide.
        assertEquals(review.videoContainer.getLayoutParams().width * 3 / 4, review.videoContainer.getLayoutParams().height);
        // The player must exist, be loaded with the same URI the review holds in mediaUri, and be
        // set to play.
        assertNotNull(review.player);
        assertEquals(review.mediaUri, review.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(review.player.getPlayWhenReady());

        // The share flag opens the bottom panel once 500 ms have passed.
        device.tap(R.id.fl_flag, 500);
        assertEquals(View.VISIBLE, review.bottomPanel.getVisibility());
        device.tap(R.id.fl_whatsapp, 0);
        // The newest started intent is a chooser that wraps an ACTION_SEND of video/mp4 whose
        // stream is a content URI, not a file path.
        Intent chooser = device.started.get(device.started.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // The first close saves the clip: afterwards exactly one video row has DATA equal to the
        // clip's path, directExit is set and the file stays on disk.
        device.tap(R.id.fl_close, 600);
        try (Cursor row = device.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{clip.getPath()}, null)) {
            assertEquals(1, row.getCount());
        }
        assertTrue(review.directExit);
        assertTrue(clip.exists());
        // A second close then finishes the review.
        device.tap(R.id.fl_close, 300);
        assertTrue(review.isFinishing());
    }

    /** The saved clip is the camera thumbnail's newest item, listed under All videos, and plays from the gallery. */
    @Test
    public void aSavedClipIsTheThumbnailAndPlaysFromTheGallery() throws Exception {
        // Adds the sample photos so that the gallery also holds older images.
        device.putMedia(new File("samples"));
        Thread.sleep(1000); // date_added counts seconds: the clip is saved after the photos
        // The first close saves the clip and the second returns to the camera screen, whose
        // thumbnail should then show the clip.
        device.tap(R.id.fl_close, 600);
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.fl_close, 300);
        // Reads the clip's pixel (0,0) at 1,000,000 µs (one second) as the frame to look for.
        MediaMetadataRetriever frames = new MediaMetadataRetriever();
        frames.setDataSource(clip.getPath());
        int frame = frames.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST).getPixel(0, 0);
        ImageView thumbnail = camera.findViewById(R.id.civ_gallery);
        // Waits until the thumbnail is a bitmap whose corner pixel matches that frame, which ties
        // the thumbnail to this clip.
        GalleryTest.await(device, () -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0) == frame);

        ImageProductionActivity gallery = (ImageProductionActivity) device.tap(R.id.civ_gallery, 0);
        // Folder index 2 is expected to be "All videos" with two items once the folders have
        // loaded.
        GalleryTest.await(device, () -> gallery.folders != null && gallery.folders.size() > 2);
        assertEquals("All videos", gallery.folders.get(2).name);
        assertEquals(2, gallery.folders.get(2).images.size());
        // Opens cell 1, follows into the viewer, finds the clip by path and swipes to it. It waits
        // for that page's view and clicks its video icon.
        GalleryTest.cell(device, gallery, 1).performClick();
        ShowProductionImageActivity viewer = (ShowProductionImageActivity) device.follow();
        int at = viewer.imagePaths.indexOf(clip.getPath());
        GalleryTest.swipeTo(device, viewer, at);
        GalleryTest.await(device, () -> viewer.recyclerView.findViewHolderForAdapterPosition(at) != null);
        viewer.recyclerView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.video_icon).performClick();
        // The idle returns the activity now on top, a VideoActivity that plays the clip's own
        // path.
        VideoActivity player = (VideoActivity) device.idle(100);
        assertEquals(clip.getPath(), player.mediaFilePath);
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void theButtonsAndTheSharePanelShowTheirWords() {
        // Checks the review's labels first, then the share panel's labels after the flag opens it.
        assertTrue(device.texts().containsAll(Arrays.asList("Back", "Save", "Share", "GIF")));
        device.tap(R.id.fl_flag, 500);
        assertTrue(device.texts().containsAll(Arrays.asList("Instagram", "Twitter", "WhatsApp", "Facebook", "LinkedIn", "More", "Close")));
    }

    @Test
    public void backWithoutSavingDeletesTheClip() throws Exception {
        // Taps fl_bottom with no idle, then polls up to 100 times at 20 ms until the review
        // finishes. Leaving without saving must delete the file.
        device.tap(R.id.fl_bottom, 0);
        for (int i = 0; i < 100 && !review.isFinishing(); i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        assertTrue(review.isFinishing());
        assertFalse(clip.exists());
    }

    /** The GIF button turns the clip's frames, one every 250 ms, into a GIF in the album and says so. */
    @Test
    public void gifTurnsTheClipsFramesIntoAGif() throws Exception {
        // Clicked without running the looper: a fast conversion's result would otherwise clear the flag first.
        review.findViewById(R.id.fl_edit).performClick();
        assertTrue(review.isConverting);
        // Waits for the conversion for up to 200 rounds of 20 ms, about four seconds of real time.
        for (int i = 0; i < 200 && review.isConverting; i++) {
            Thread.sleep(20);
            device.idle(0);
        }
        assertFalse(review.isConverting);
        // The result's toast shows once the looper has run a further 100 ms.
        device.idle(100);
        assertEquals("GIF saved", ShadowToast.getTextOfLatestToast());
        File gif = new File(review.gifPath);
        // The GIF goes into the "Artist Cam Editor" folder, named Pic_ plus 8 digits, an
        // underscore, 6 digits and .gif.
        assertEquals("Artist Cam Editor", gif.getParentFile().getName());
        assertTrue(gif.getName().matches("Pic_\\d{8}_\\d{6}\\.gif"));
        // The first six bytes must be the GIF89a header.
        assertEquals("GIF89a", new String(Files.readAllBytes(gif.toPath()), 0, 6, "US-ASCII"));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            // Passing true makes the reader count all frames, which must come to 8.
            assertEquals(8, reader.getNumImages(true));
            // Each later frame is redder (the host's frames redden with time).
            for (int i = 1; i < 8; i++) {
                // The red byte at pixel (0,0) must rise strictly from each frame to the next, so
                // the frames are in time order.
                assertTrue((reader.read(i).getRGB(0, 0) >> 16 & 0xff) > (reader.read(i - 1).getRGB(0, 0) >> 16 & 0xff));
            }
        }
        // The GIF is also registered as exactly one image row in the MediaStore.
        try (Cursor row = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{gif.getPath()}, null)) {
            assertEquals(1, row.getCount());
        }
    }
}
