package camera.editor.artist.cam;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;
import com.lzy.okgo.OkGo;

import app.camera.effect.EffectRegistry;
import app.camera.listener.FilterAdapter;
import app.util.ResourceCache;
import e.h.a.a.database.FilterDbHelper;
import e.h.a.a.database.StickerDbHelper;

import host.Device;
import host.FrameCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J08/J22: the camera's effect panel. The camera's start loads the catalogue (InitDataTask reads the
 * favourites and the sticker.db tables); the local effects come from assets and a pick sets the
 * screen's effect; a frame download shows its dialog, ends in its error path with a hidden address,
 * and cancel cancels a running one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class EffectsTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        ResourceCache.frameCn.clear();
        ResourceCache.frameUs.clear();
        ResourceCache.frameCount = 15;
    }

    @Test
    public void builtInEffectIsPickedAndPickedAgainTurnsEffectsOff() throws Exception {
        SQLiteDatabase filters = FilterDbHelper.getInstance(device.app).getWritableDatabase();
        ContentValues favourite = new ContentValues();
        favourite.put("filter_type_name", "SKETCH");
        favourite.put("filter_favorite_name", "Sketch");
        filters.insert("filter_table", null, favourite);
        CameraMainActivity camera = openCamera();
        // The start read the saved favourite back.
        assertEquals(Arrays.asList("Sketch"), FilterAdapter.favoriteNames);
        assertEquals(Arrays.asList("SKETCH"), FilterAdapter.favoriteTypes);

        device.tap(R.id.camera_effects, 100);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.effect_root).getVisibility());
        RecyclerView list = camera.findViewById(R.id.effect_list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(100);
        assertSame(EffectRegistry.effects.get(1), camera.selectedEffect);
        assertTrue(camera.effectActive);
        assertEquals(R.drawable.ic_camera_effect_selected, shadowOf(camera.effectIcon.getDrawable()).getCreatedFromResId());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(100);
        assertNull(camera.selectedEffect);
        assertFalse(camera.effectActive);
        assertEquals(R.drawable.ic_camera_effect, shadowOf(camera.effectIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void frameDownloadEndsInItsErrorPathAndCancelStopsARunningOne() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A catalogue stored by an earlier start: frame 1 at a hidden address, frame 2 at a server that never answers.
            StickerDbHelper.instance = null;
            SQLiteDatabase db = StickerDbHelper.getInstance(device.app).getWritableDatabase();
            addFrame(db, "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMbhtai");
            addFrame(db, "http://127.0.0.1:" + silent.getLocalPort() + "/frame_2.zip");
            CameraMainActivity camera = openCamera();
            assertEquals(2, ResourceCache.frameCount);
            device.tap(R.id.camera_effects, 100);
            RecyclerView frames = camera.findViewById(R.id.online_effect_list);
            assertEquals(2, frames.getAdapter().getItemCount());

            frames.findViewHolderForAdapterPosition(0).itemView.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("downloading", pref("frame_1"));
            device.idle(100);
            assertFalse(dialog.isShowing());
            assertNull(pref("frame_1"));
            assertEquals(View.VISIBLE, frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).getVisibility());

            frames.findViewHolderForAdapterPosition(1).itemView.performClick();
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 1);
            dialog.findViewById(R.id.iv_cancel).performClick();
            device.idle(100);
            assertFalse(dialog.isShowing());
            assertNull(pref("frame_2"));
            waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        }
    }

    private CameraMainActivity openCamera() throws InterruptedException {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
        device.tap(R.id.i_agree_btn, 1000);
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        camera.initDataThread.join(10000);
        device.idle(100);
        return camera;
    }

    private static void addFrame(SQLiteDatabase db, String usUrl) {
        ContentValues row = new ContentValues();
        row.put("frame_size", 2);
        row.put("frame_cn_url", usUrl);
        row.put("frame_us_url", usUrl);
        db.insert("frame_table", null, row);
    }

    private String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(device.app).getString(key, null);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
