package camera.editor.artist.cam;

import android.view.View;
import android.widget.SeekBar;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The camera's beauty panel sets each option's level on the renderer and shows the selected option; the random filter and the intensity bar reach the renderer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class BeautyTest {

    @Test
    public void beautyControlsSetTheirLevelsAndSelection() {
        Device device = new Device();
        CameraMainActivity camera = StickerPanelTest.openCamera(device);
        GLRender render = camera.cameraProxy.glRender;
        device.tap(R.id.ib_beauty, 100);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.beauty_layout).getVisibility());

        // Tone button: page 1, tone selected; its level row sets the tone level.
        device.tap(R.id.tone_btn, 300);
        assertEquals(1, camera.beautyPager.getCurrentItem());
        assertTrue(camera.findViewById(R.id.tone_btn).isSelected());
        assertFalse(camera.findViewById(R.id.smooth_btn).isSelected());
        device.tap(R.id.tone_level_3, 100);
        // A swipe to page 2 selects slim face; to page 3, big eyes.
        camera.beautyPager.setCurrentItem(2);
        device.idle(300);
        assertTrue(camera.slimFaceSelected && !camera.toneSelected);
        device.tap(R.id.facelift_level_5, 100);
        camera.beautyPager.setCurrentItem(3);
        device.idle(300);
        device.tap(R.id.bigeyes_level_1, 100);
        // Smooth button: the skin tab and page 0.
        device.tap(R.id.smooth_btn, 300);
        assertEquals(0, camera.beautyPager.getCurrentItem());
        assertTrue(camera.skinSelected && camera.smoothSelected && !camera.enlargeSelected);
        assertTrue(camera.findViewById(R.id.smooth_btn).isSelected());
        device.tap(R.id.skin_level_2, 100);
        assertArrayEquals(new int[]{2, 3, 5, 1}, render.beautyLevels);
        assertTrue(camera.findViewById(R.id.skin_level_2).isSelected());
        device.tap(R.id.skin_level_none, 100);
        assertEquals(0, render.beautyLevels[0]);

        // Random filter: the renderer's filter and the list's selection are the same pick (tapped again while it lands on NONE, the start's pick).
        for (int tries = 0; tries < 5 && render.filterType == FilterType.NONE; tries++) {
            device.tap(R.id.ib_random_filter, 300);
        }
        assertNotEquals(FilterType.NONE, render.filterType);
        assertEquals(FilterType.values()[camera.filterAdapter.selectedIndex], render.filterType);
        // Intensity: progress 0 to 9 gives 0.1 to 1.0.
        ((SeekBar) camera.findViewById(R.id.filter_alpha_seekbar)).setProgress(4);
        assertEquals(0.5f, render.intensity, 0.001f);
    }
}
