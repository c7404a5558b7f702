/*
 * The first test runs the whole HDR shot. It gives the fake back camera an hdr scene mode and a
 * compensation range, turns HDR on in the more-menu and feeds the preview a flat mid-grey. After
 * one tap of the shutter it checks the reviewed file, its tone-mapped grey, the restored exposure
 * compensation and the single copy in the DCIM gallery folder. The second test calls HDRProcessor
 * directly on tiny flat-grey bitmaps, comparing a three-frame merge with a single frame and
 * expecting frames of different sizes to be refused.
 */
package camera.editor.artist.cam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.hdr.HDRProcessor;
import com.camera.function.main.hdr.HDRProcessorException;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** HDR: with HDR on in the more-menu the shot is an exposure burst merged into one picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class HdrTest {

    @Test
    public void hdrShotIsMergedAndToneMappedThenSavedAndReviewed() throws Exception {
        FrameCamera.addBackCamera(90);
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        // These values are written on a camera opened and released before the screen opens its
        // own. The screen then reads an hdr scene mode and a -6..6 exposure range from it.
        parameters.set("scene-mode-values", "auto,hdr");
        parameters.set("scene-mode", "auto");
        parameters.set("min-exposure-compensation", "-6");
        parameters.set("max-exposure-compensation", "6");
        seen.setParameters(parameters);
        seen.release();
        Device device = new Device();
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // Opens the more-menu, clicks its first entry (HDR) and taps the menu button again to
        // close it before the shot.
        device.tap(R.id.ib_more, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        device.tap(R.id.ib_more, 300);

        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        // Fills every preview frame, at the wrapper's preview size, with 0x808080.
        FrameCamera.show(opened, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x808080);
        // Real time passes here so preview frames can arrive before the shutter is pressed.
        Thread.sleep(1000);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the button's centre make a short tap, one shot rather than a
        // held press.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        device.idle(500);

        // The merge is written to the private file first and reviewed from there; a mid-grey
        // scene comes out of the tone map darker (Reinhard with key 0.5: 0.5 -> 1/3).
        File photo = new File(((CameraShowPictureActivity) device.top()).imagePath);
        assertEquals(new File(camera.getFilesDir(), "temp.jpg"), photo);
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        int grey = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2) & 0xff;
        // 0x55 is 85, about a third of 255, which matches the tone-mapped mid-grey within 8.
        assertTrue(String.valueOf(grey), Math.abs(grey - 0x55) < 8);
        // The burst changes exposure compensation, and the shot must set it back to 0 afterwards.
        assertEquals(0, opened.getParameters().getExposureCompensation());
        File[] gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Artist Cam Editor").listFiles();
        assertEquals(1, gallery.length);
        // The gallery copy is decoded separately and its centre must stay within 4 of the private
        // file's, sampled at the same coordinates.
        assertEquals(grey, BitmapFactory.decodeFile(gallery[0].getPath()).getPixel(saved.getWidth() / 2, saved.getHeight() / 2) & 0xff, 4);
    }

    /**
     * Multiplying by 0x010101 puts the level in all three channels: 0x80 gives 0xff808080.
     */
    private static Bitmap grey(int level, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | level * 0x010101);
        return bitmap;
    }

    @Test
    public void darkerAndClippedBrighterFramesMergeAsTheMiddleFrameAloneAndSizesMustMatch() throws Exception {
        // A mutable list is needed because processHDR leaves the merged result as the list's only
        // element, as the size check below shows. The frames are darker (0x40), middle (0x80) and
        // fully clipped (0xff).
        List<Bitmap> burst = new ArrayList<>(Arrays.asList(grey(0x40, 4), grey(0x80, 4), grey(0xff, 4)));
        new HDRProcessor().processHDR(burst, true, null, true, null, 0.5f, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
        List<Bitmap> alone = new ArrayList<>(Arrays.asList(grey(0x80, 4)));
        new HDRProcessor().processHDR(alone, true, null, true, null, 0.5f, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
        assertEquals(1, burst.size());
        // The centre grey of the three-frame merge must be within 2 of the one-frame result.
        assertEquals(alone.get(0).getPixel(1, 1) & 0xff, burst.get(0).getPixel(1, 1) & 0xff, 2);

        try {
            // A 4x4 frame with a 5x5 frame must throw before any merge.
            new HDRProcessor().processHDR(new ArrayList<>(Arrays.asList(grey(0x40, 4), grey(0x80, 5))), true, null, true, null, 0.5f, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
            // Reached only if no exception was thrown.
            fail();
        } catch (HDRProcessorException e) {
            assertEquals(HDRProcessorException.UNEQUAL_SIZES, e.getCode());
        }
    }
}
