/*
 * Seeds the sticker database's new_table with two rows, loads them into ResourceCache and only
 * then opens the camera, so the effect panel's new list is sized from them. The first entry is
 * given a folder in the adapter's download directory. It is applied, then picked again to clear
 * every effect. The second has no folder, so picking it shows a download dialog, which closes with
 * the entry's preference removed and its download icon visible. tearDown restores ResourceCache's
 * static count and lists and closes and drops the helper's static instance, because both outlive
 * the test.
 */
package camera.editor.artist.cam;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;

import app.util.ResourceCache;
import e.h.a.a.database.StickerDbHelper;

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

/**
 * The effect panel's "new" list, sized and addressed by the catalogue's new table (two entries
 * here, at a hidden address). An entry on the device is picked and picked again (the effect goes
 * off); the other starts its download, which ends in its error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class EffectsNewTest {
    /**
     * Built with the test, but the camera is opened only after the database is seeded.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        // loadNewTable replaced the count with the rows' new_size (2), so it is put back to 25 and
        // the static lists are emptied.
        ResourceCache.newCount = 25;
        ResourceCache.newCn.clear();
        ResourceCache.newUs.clear();
        ResourceCache.newCnThumbnail.clear();
        ResourceCache.newUsThumbnail.clear();
        StickerDbHelper.instance.close();
        StickerDbHelper.instance = null;
    }

    @Test
    public void newEntryIsPickedToggledOffAndDownloadEndsInErrorPath() throws Exception {
        // Dropping the static helper makes getInstance build one on this test's application.
        StickerDbHelper.instance = null;
        SQLiteDatabase db = StickerDbHelper.getInstance(device.app).getWritableDatabase();
        for (int i = 1; i <= 2; i++) {
            ContentValues row = new ContentValues();
            // Each row repeats the list size (2) and a red-point count of 0.
            row.put("new_size", 2);
            row.put("new_red_point_count", 0);
            row.put("new_cn_url", "Exc3HNWXe3n91gtHZYKZk6juUs/new" + i);
            row.put("new_us_url", "g4nvYhFcqIhm8fRYcIYKUa/new" + i);
            row.put("new_cn_thumbnail", "t" + i);
            row.put("new_us_thumbnail", "t" + i);
            db.insert("new_table", null, row);
        }
        // Must run before the camera opens, so the list is built from these two rows.
        ResourceCache.loadNewTable(device.app);
        CameraMainActivity camera = openCamera();
        // A folder named new_1 in the download directory marks the first entry as already on the
        // device; its preference then reads downloaded.
        assertTrue(new File(camera.newAdapter.downloadDir, "new_1").mkdirs());
        device.tap(R.id.camera_effects, 100);
        RecyclerView list = camera.findViewById(R.id.new_list);
        // Rebinds the list after the panel opens; the idle lets view holders for both rows exist
        // before they are clicked.
        list.getAdapter().notifyDataSetChanged();
        device.idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("downloaded", pref("new_1"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        assertEquals("new_1", camera.appliedEffect.name);
        assertTrue(camera.effectActive);
        // Picking entry 0 applies the effect named new_1, selects index 0 and shows the cancel
        // button.
        assertEquals(0, camera.newAdapter.selectedIndex);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());

        // Picked again, the entry turns every effect off.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.idle(100);
        assertNull(camera.appliedEffect);
        assertFalse(camera.effectActive);
        // Index -1 means nothing is selected.
        assertEquals(-1, camera.newAdapter.selectedIndex);

        // An entry not on the device downloads from its hidden address and ends in the error path.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click shows the dialog at once and sets the preference to downloading before any
        // idle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("downloading", pref("new_2"));
        // Within 100 ms of idle the download fails: the dialog closes, the preference is removed
        // (null) and the download icon shows again.
        device.idle(100);
        assertFalse(dialog.isShowing());
        assertNull(pref("new_2"));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_icon).getVisibility());
    }

    private CameraMainActivity openCamera() throws InterruptedException {
        FrameCamera.addBackCamera(0);
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // Waits up to ten seconds for the data thread to finish loading, then idles so its results
        // reach the screen.
        camera.initDataThread.join(10000);
        device.idle(100);
        return camera;
    }

    private String pref(String key) {
        // Returns null when the key was never stored or has been removed.
        return PreferenceManager.getDefaultSharedPreferences(device.app).getString(key, null);
    }
}
