/*
 * Checks the camera's pro control panels against a simulated back camera. Setup writes supported
 * and current values for ISO, effects, scene modes, focus modes and zoom into camera 0's
 * parameters, releases it, then lets the Device open the camera activity. The pick helper opens a
 * panel and taps a labelled cell. Each test then checks the stored preference, the parameters on
 * the camera the activity actually holds, the button's label and its selected state. Panels are
 * exclusive: opening one hides the others.
 */
package camera.editor.artist.cam;

import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The camera's pro controls (ISO, color effect, focus mode, scene mode), from the home row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class ProControlsTest {
    private Device device;
    private CameraMainActivity camera;

    @Before
    public void openCamera() {
        // Registers camera 0 with the shadow so the Camera.open(0) below succeeds.
        FrameCamera.addBackCamera(90);
        // The device's camera: ISO values, color effects, scene modes and focus modes.
        Camera seen = Camera.open(0);
        Camera.Parameters parameters = seen.getParameters();
        // The -values keys hold comma-separated lists, the format Camera.Parameters uses for
        // supported values; the plain keys are the current settings.
        parameters.set("preview-size-values", "320x240,640x480");
        parameters.set("picture-size-values", "640x480,1280x960");
        parameters.set("iso-values", "auto,100,200,400");
        parameters.set("iso", "auto");
        parameters.set("effect-values", "none,mono,sepia");
        parameters.set("effect", "none");
        parameters.set("scene-mode-values", "auto,night,sports");
        parameters.set("scene-mode", "auto");
        parameters.set("focus-mode-values", "auto,macro,continuous-picture");
        parameters.set("focus-mode", "auto");
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        // Written back so that the activity, which opens camera 0 later, starts from these
        // capabilities.
        seen.setParameters(parameters);
        // Released before the activity opens the same camera.
        seen.release();
        device = new Device();
        camera = (CameraMainActivity) device.openCamera();
    }

    /** Opens a panel by its button and taps the list's cell that shows the given text. */
    private void pick(int button, int list, String text) {
        device.tap(button, 300);
        RecyclerView values = camera.findViewById(list);
        // Fails early if the button did not show its list.
        assertEquals(View.VISIBLE, values.getVisibility());
        for (int i = 0; i < values.getAdapter().getItemCount(); i++) {
            // The cast assumes every cell's itemView is a TextView. A position that is not laid
            // out gives a null holder.
            TextView cell = (TextView) values.findViewHolderForAdapterPosition(i).itemView;
            if (cell.getText().toString().equals(text)) {
                cell.performClick();
                device.idle(300);
                return;
            }
        }
        // Reached only when no cell's text matches, so a renamed label fails loudly instead of
        // silently picking nothing.
        throw new AssertionError("no cell " + text);
    }

    private Camera.Parameters opened() {
        // Goes through the activity's proxy to its own open camera, not the instance from setup,
        // so the checks see what the controls applied.
        return camera.cameraProxy.cameraWrapper.camera.getParameters();
    }

    private String text(int id) {
        return ((TextView) camera.findViewById(id)).getText().toString();
    }

    @Test
    public void isoPickedInItsPanelIsStoredAndSetOnTheCameraAndASecondTapClosesThePanel() {
        pick(R.id.ib_iso, R.id.rv_iso, "400");
        // ISO is stored as its raw value, 400.
        assertEquals("400", PreferenceManager.getDefaultSharedPreferences(camera).getString("preference_iso", null));
        assertEquals("400", opened().get("iso"));
        assertEquals("400", text(R.id.tv_iso));
        assertTrue(camera.findViewById(R.id.ib_iso).isSelected());

        device.tap(R.id.ib_iso, 300);
        assertFalse(camera.findViewById(R.id.ib_iso).isSelected());
        assertEquals(View.GONE, camera.findViewById(R.id.rv_iso).getVisibility());
    }

    @Test
    public void colorEffectPickedIsSetOnTheCameraAndItsReadoutHidesAgain() {
        // The label shows a display name: the current effect none reads as Standard, and sepia
        // reads as Sepia.
        assertEquals("Standard", text(R.id.tv_color));
        pick(R.id.ib_color, R.id.rv_color, "Sepia");
        assertEquals("sepia", opened().getColorEffect());
        assertEquals("Sepia", text(R.id.tv_color));
        TextView readout = camera.findViewById(R.id.tv_white_balance);
        assertEquals("Sepia", readout.getText().toString());
        assertEquals(View.VISIBLE, readout.getVisibility());
        // 2.5 s of idle time is enough for the temporary readout to hide.
        device.idle(2500);
        assertEquals(View.INVISIBLE, readout.getVisibility());
    }

    @Test
    public void sceneModePickedIsSetOnTheCamera() {
        pick(R.id.ib_scene, R.id.rv_scene, "Night");
        assertEquals("night", opened().getSceneMode());
        assertEquals("Night", text(R.id.tv_scene));
        // Unlike the label, the preference keeps the raw parameter value, night.
        assertEquals("night", PreferenceManager.getDefaultSharedPreferences(camera).getString("preference_scene", null));
    }

    @Test
    public void focusModePickedIsSetOnTheCameraAndTheCentreReadoutHidesAgain() {
        assertEquals("Auto", text(R.id.tv_focus));
        pick(R.id.ib_focus, R.id.rv_focus, "Macro");
        assertEquals("macro", opened().getFocusMode());
        assertEquals("Macro", text(R.id.tv_focus));
        TextView readout = camera.findViewById(R.id.tv_pro_mode);
        assertEquals("Macro", readout.getText().toString());
        assertEquals(View.VISIBLE, readout.getVisibility());
        device.idle(2500);
        assertEquals(View.INVISIBLE, readout.getVisibility());
    }

    @Test
    public void openingOnePanelClosesTheOthers() {
        device.tap(R.id.ib_iso, 300);
        device.tap(R.id.ib_color, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_iso).getVisibility());
        assertFalse(camera.findViewById(R.id.ib_iso).isSelected());
        device.tap(R.id.ib_focus, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_color).getVisibility());
        device.tap(R.id.ib_scene, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_focus).getVisibility());
        assertTrue(camera.findViewById(R.id.ib_scene).isSelected());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rv_scene).getVisibility());
        // Tapping ISO from the scene panel reopens ISO and hides scene, so the flash check below
        // starts with a panel open.
        device.tap(R.id.ib_iso, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_scene).getVisibility());

        // The flash button closes the open panel and the more-menu.
        device.tap(R.id.ib_more, 300);
        device.tap(R.id.ib_flash, 300);
        assertEquals(View.GONE, camera.findViewById(R.id.rv_iso).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.rv_more).getVisibility());
    }

    @Test
    public void zoomLensItemShowsTheLensButtonsWhichZoomTheCameraTo2xAndBack() {
        assertEquals(View.GONE, camera.findViewById(R.id.zoom_lens_layout).getVisibility());
        device.tap(R.id.ib_more, 300);
        ((RecyclerView) camera.findViewById(R.id.rv_more)).findViewHolderForAdapterPosition(11).itemView.performClick();
        device.idle(300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.zoom_lens_layout).getVisibility());

        device.tap(R.id.iv_lens_2x, 300);
        // 15 is half of the configured max-zoom of 30.
        assertEquals(15, opened().getZoom());
        device.tap(R.id.iv_lens_1x, 300);
        assertEquals(0, opened().getZoom());
    }
}
