package camera.editor.artist.cam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;
import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The collage step of a quick swipe into a video mode (CollageFinishListener, on the indicator's scroller). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class CollageSwipeTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(0);
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    @After
    public void photoModeAgain() {
        IndicatorState.mode = 1;
        IndicatorState.scrolling = false;
        IndicatorState.dragging = false;
        CameraApplication.isLogEnabled = false;
        CameraApplication.isNightMode = false;
    }

    /** A frame drawn into a bitmap, as the window's next frame would be. */
    private void drawFrame() {
        View decor = camera.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void swipe(float fromX, float toX) {
        View preview = camera.findViewById(R.id.surface_view);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 800, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 800, 0));
        device.idle(100);
    }

    /** Quick swipes (each 200 to 950 ms after the one before) from square through photo into video: the indicator is still scrolling when the video mode's message 1 comes, and its next frame marks the collage useless and fades the cover. */
    @Test
    public void aQuickSwipeIntoVideoMarksTheCollageUselessOnTheNextFrame() throws Exception {
        swipe(300, 600);
        Thread.sleep(300);
        swipe(600, 300);
        Thread.sleep(300);
        swipe(600, 300);
        assertEquals(2, IndicatorState.mode);
        assertTrue(IndicatorState.scrolling);
        device.idle(1000);
        assertTrue(CameraApplication.isLogEnabled);
        assertEquals("collage_off", CameraMainActivity.getMoreItemKeys(camera).get(9));
        View cover = camera.findViewById(R.id.camera_overlay_layout);
        assertEquals(1f, cover.getAlpha(), 0);

        // The scroll's last frame (it invalidates again), then the next one: the scroller has settled.
        drawFrame();
        drawFrame();
        assertEquals("collage_useless", CameraMainActivity.getMoreItemKeys(camera).get(9));
        assertFalse(IndicatorState.dragging);
        device.idle(500);
        assertEquals(0f, cover.getAlpha(), 0);
    }
}
