/*
 * Checks three things on the main camera screen: the zoom preset icons, the hold-to-compare button
 * and relayout after the display grows taller. Setup registers one back camera through the
 * FrameCamera shadow and gives camera 0 preview sizes, picture sizes and a zoom range of 30. It
 * then opens the screen through Device. Each test then acts through taps, raw touch events or
 * display changes, and reads the state straight from the activity's camera, renderer and views.
 */
package camera.editor.artist.cam;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The camera's zoom preset icons, the hold-to-compare button and the layout after a height change, from the home row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class TouchTest {
    /**
     * Device drives the app: it opens activities, taps views and lets simulated time pass.
     */
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        FrameCamera.addBackCamera(90);
        // The device's camera zooms in 30 steps.
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        parameters.set("preview-size-values", "320x240,640x480");
        parameters.set("picture-size-values", "640x480,1280x960");
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        seen.setParameters(parameters);
        seen.release();
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    @Test
    public void theZoomPresetsZoomTheCameraAndMarkTheirIcon() {
        Camera opened = camera.cameraProxy.cameraWrapper.camera;
        // Each preset tap is followed by 300 ms of idle time so its zoom reaches the camera.
        device.tap(R.id.zoom_preset_tele, 300);
        // The tele preset lands on step 15 of the 30 set up above, and only the chosen preset gets
        // a background drawable.
        assertEquals(15, opened.getParameters().getZoom());
        assertNotNull(camera.findViewById(R.id.zoom_preset_tele).getBackground());
        assertNull(camera.findViewById(R.id.zoom_preset_wide).getBackground());
        device.tap(R.id.zoom_preset_wide, 300);
        // Wide goes back to step 0 and moves the mark, leaving tele with no background.
        assertEquals(0, opened.getParameters().getZoom());
        assertNotNull(camera.findViewById(R.id.zoom_preset_wide).getBackground());
        assertNull(camera.findViewById(R.id.zoom_preset_tele).getBackground());
    }

    /**
     * Sends one event at (10, 10) with its down time and event time equal, so the DOWN and UP of a
     * press arrive as separate calls.
     */
    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void holdingCompareShowsThePreviewWithoutItsFilterUntilTheRelease() {
        GLRender render = camera.cameraProxy.glRender;
        // A named filter is applied first so that the press has something to take away and the
        // release has something to restore.
        render.applyFilter("pink", FilterType.PINK);
        View compare = camera.findViewById(R.id.iv_compare);
        touch(compare, MotionEvent.ACTION_DOWN);
        // While the button is held the renderer runs with no filter and no name, so it must keep
        // the pink filter elsewhere to put it back.
        assertEquals(FilterType.NONE, render.filterType);
        assertNull(render.filterName);
        touch(compare, MotionEvent.ACTION_UP);
        assertEquals(FilterType.PINK, render.filterType);
        assertEquals("pink", render.filterName);
    }

    @Test
    public void aTallerScreenLaysTheControlsOutAgain() {
        View shutter = camera.findViewById(R.id.camera_shutter_button);
        int before = ((RelativeLayout.LayoutParams) shutter.getLayoutParams()).topMargin;
        // Raises the default display's height by 300 px above the current metrics.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(camera.getResources().getDisplayMetrics().heightPixels + 300);
        // Global layout is dispatched directly so that the screen's layout listener runs against
        // the new height; the test checks only that the shutter's top margin changed, not its new
        // value.
        camera.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertNotEquals(before, ((RelativeLayout.LayoutParams) shutter.getLayoutParams()).topMargin);
    }
}
