/*
 * Checks that a sticker dragged on the camera's sticker layer keeps its new place and is drawn
 * there into the next photo. The test adds a solid blue bitmap as a sticker and drags it from its
 * centre to a quarter of the layer's width. It then shoots a solid red frame and compares the
 * saved photo's colours at the sticker and on the far side.
 */
package camera.editor.artist.cam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import app.camera.overlay.CropOverlayView;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sticker on the camera's sticker layer is moved and drawn into the next photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class StickerTest {

    @Test
    public void stickerIsMovedAndDrawnIntoTheNextPhoto() throws InterruptedException {
        FrameCamera.addBackCamera(90);
        Device device = new Device();
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        StickerView stickers = camera.findViewById(R.id.sticker_view);
        // A 60×60 opaque blue bitmap, so the sticker is easy to tell apart from the red frame.
        Bitmap blue = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xff0000ff);
        stickers.addSticker(blue);
        // The activity itself has to see the sticker, or the shot would not draw it.
        assertTrue(camera.hasStickers());

        // A drag from the sticker's middle moves it to the left quarter of the layer.
        CropOverlayView sticker = stickers.getBank().values().iterator().next();
        // The starting centre is kept; y is reused below because the drag is horizontal only.
        float x = sticker.cropRect.centerX();
        float y = sticker.cropRect.centerY();
        long now = SystemClock.uptimeMillis();
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move keeps y and ends at a quarter of the layer's width, for example x = 150 on a
        // 600-wide layer.
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, stickers.getWidth() / 4f, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, stickers.getWidth() / 4f, y, 0));
        // The centre must land on the drag's end within half a pixel, so the drag moved the whole
        // sticker.
        assertEquals(stickers.getWidth() / 4f, sticker.cropRect.centerX(), 0.5f);

        int width = camera.cameraProxy.cameraWrapper.previewWidth;
        int height = camera.cameraProxy.cameraWrapper.previewHeight;
        // The frame is solid red at the preview size, so any blue in the photo can only come from
        // the sticker.
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, width, height, 0xff0000);
        // Advances the device clock; the next line adds the wall-clock wait that the shutter also
        // needs.
        SystemClock.sleep(1000);
        Thread.sleep(1000); // the shutter ignores presses within a second of the camera start (wall clock)
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        device.idle(500);

        Bitmap saved = BitmapFactory.decodeFile(((CameraShowPictureActivity) device.top()).imagePath);
        // The sticker's spot in the photo: a quarter of the width, and y scaled by height. For
        // example, y = 400 on an 800-tall layer reads row 600 of a 1200-tall photo.
        int atSticker = saved.getPixel(saved.getWidth() / 4, (int) (y * saved.getHeight() / stickers.getHeight()));
        // Blue above 200 and red below 60 show the sticker is drawn there.
        assertTrue(Integer.toHexString(atSticker), (atSticker & 0xff) > 200 && (atSticker >> 16 & 0xff) < 60);
        // Three quarters across and halfway down lies away from the moved sticker, where the
        // frame's red must remain.
        int elsewhere = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(elsewhere), (elsewhere >> 16 & 0xff) > 200 && (elsewhere & 0xff) < 60);
    }
}
