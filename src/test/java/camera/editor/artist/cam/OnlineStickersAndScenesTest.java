package camera.editor.artist.cam;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effect panel's online sticker list ("50109_" stickers) and scenes list. A sticker pack
 * already on the device is picked (the screen's effect state takes it) and picked again (the effect
 * goes off); one that isn't starts its download, which ends in its error path with the hidden
 * address. A scene on the device is picked; the "no scene" entry turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class OnlineStickersAndScenesTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        CameraApplication.isCollecting = false;
    }

    @Test
    public void onlineStickerIsPickedToggledOffAndDownloadEndsInErrorPath() throws Exception {
        CameraMainActivity camera = openCamera();
        // A pack downloaded earlier: sticker 50109_12 is the list's first entry.
        assertTrue(new File(camera.stickerLoader.downloadDir, "50109_12").mkdirs());
        device.tap(R.id.camera_effects, 100);
        RecyclerView stickers = camera.findViewById(R.id.online_sticker_list);
        stickers.getAdapter().notifyDataSetChanged();
        device.idle(100);
        assertEquals(29, stickers.getAdapter().getItemCount());
        assertEquals("downloaded", pref("50109_12"));

        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        assertEquals("50109_12", camera.appliedEffect.name);
        assertTrue(camera.effectActive);
        assertEquals(0, camera.stickerLoader.selectedPosition);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());
        assertEquals(R.drawable.ic_camera_effect_selected, shadowOf(camera.effectIcon.getDrawable()).getCreatedFromResId());

        // Picked again, the sticker turns every effect off.
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        assertNull(camera.appliedEffect);
        assertFalse(camera.effectActive);
        assertEquals(-1, camera.stickerLoader.selectedPosition);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());

        // A sticker not on the device downloads from its hidden address and ends in the error path.
        stickers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("downloading", pref("50109_13"));
        device.idle(100);
        assertFalse(dialog.isShowing());
        assertNull(pref("50109_13"));
        assertEquals(View.VISIBLE, stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_icon).getVisibility());
    }

    @Test
    public void sceneOnDeviceIsPickedAndNoSceneTurnsItOff() throws Exception {
        CameraMainActivity camera = openCamera();
        assertTrue(new File(camera.sceneAdapter.sceneDir, "scenes_1").mkdirs());
        device.tap(R.id.camera_effects, 100);
        RecyclerView scenes = camera.findViewById(R.id.scene_list);
        scenes.getAdapter().notifyDataSetChanged();
        device.idle(100);
        // The "no scene" entry, then the catalogue's fallback of 12 scenes.
        assertEquals(13, scenes.getAdapter().getItemCount());

        scenes.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(100);
        assertEquals("scenes_1", camera.appliedEffect.name);
        assertTrue(camera.effectActive);
        assertTrue(CameraApplication.isCollecting);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());

        scenes.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        assertNull(camera.appliedEffect);
        assertFalse(camera.effectActive);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());
    }

    private CameraMainActivity openCamera() throws InterruptedException {
        FrameCamera.addBackCamera(0);
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        camera.initDataThread.join(10000);
        device.idle(100);
        return camera;
    }

    private String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(device.app).getString(key, null);
    }
}
