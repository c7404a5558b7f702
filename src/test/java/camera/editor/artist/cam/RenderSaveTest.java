/*
 * Checks that a photo taken with a live filter is written by the renderer's own output path, and
 * that this file is the one the review screen opens. The test opens the camera on a shadowed back
 * camera, picks a filter tile, and feeds the preview a solid frame. It then presses the shutter
 * and compares the review activity's image path with GLRender's output file.
 */
package camera.editor.artist.cam;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CameraShowPictureActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import host.Device;
import host.FrameCamera;
import host.GlEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A shot with a live filter is saved by the renderer's own path, and its save opens the review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameCamera.class, GlEvents.class})
public class RenderSaveTest {

    @Test
    public void shotWithAFilterIsRenderedSavedAndReviewed() throws Exception {
        FrameCamera.addBackCamera(0);
        Device device = new Device();
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // The filter panel has to be open before its recycler has bound tiles to click; position 3
        // is simply a tile other than the empty filter, as the next assertion confirms.
        device.tap(R.id.camera_filters, 300);
        ((RecyclerView) camera.findViewById(R.id.filter_recycler)).findViewHolderForAdapterPosition(3).itemView.performClick();
        device.idle(100);
        GLRender render = camera.cameraProxy.glRender;
        // Without a real filter the shot would not take the filtered render path this test is
        // about.
        assertNotEquals(FilterType.NONE, render.filterType);

        // Gives the shadowed camera a preview frame of one solid colour at the preview's own size,
        // so the renderer has pixels to save.
        FrameCamera.show(camera.cameraProxy.cameraWrapper.camera, camera.cameraProxy.cameraWrapper.previewWidth, camera.cameraProxy.cameraWrapper.previewHeight, 0x0000ff);
        // A wall-clock wait, because the shutter ignores presses within a second of the camera
        // start.
        Thread.sleep(1000);
        TakePhotoButton shutter = camera.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        // The down and up go to the shutter's own centre coordinates, 50 ms apart, which the
        // button takes as a tap.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shutter.posX, shutter.centerYPos, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shutter.posX, shutter.centerYPos, 0));
        device.idle(500);

        // The review screen must show exactly the file the renderer produced, not a copy made by
        // some other save path.
        assertEquals(GLRender.getOutputFile(render).getAbsolutePath(), ((CameraShowPictureActivity) device.top()).imagePath);
    }
}
