/*
 * Drives the camera's effect panel under Robolectric with the FrameCamera shadow, through a Device
 * helper that opens the camera, taps views and idles the main looper. Each test opens the camera
 * through openCamera, which waits for the background init thread, so the catalogue, unpacked
 * thumbnails and favourites are in place before any panel is tapped. Download tests seed sticker
 * database rows with addRow, serve a one-entry zip from a loopback HttpServer built by serveZip,
 * and poll with waitFor while OkGo's calls run off the main thread. Static caches and the filter
 * table persist across tests, so tearDown puts them back after each one.
 */
package camera.editor.artist.cam;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.glessential.GLRender;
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
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera's effect panel. The camera's start loads the catalogue (InitDataTask unpacks the
 * filter thumbnails, reads the favourites and the sticker.db tables); the local effects come from
 * assets and a pick sets the screen's effect; a frame download shows its dialog, ends in its error
 * path with a hidden address, cancel cancels a running one, and a served zip is unzipped, marked and
 * picked (frames and glasses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class EffectsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Device.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        // Drops the favourite row inserted by the first test so the next camera start doesn't read
        // it back.
        FilterDbHelper.getInstance(device.app).getWritableDatabase().delete("filter_table", null, null);
        FilterAdapter.favoriteNames.clear();
        FilterAdapter.favoriteTypes.clear();
        ResourceCache.frameCn.clear();
        ResourceCache.frameUs.clear();
        ResourceCache.frameCount = 15;
        ResourceCache.glassesCn.clear();
        ResourceCache.glassesUs.clear();
        ResourceCache.glassesCount = 15;
    }

    @Test
    public void builtInEffectIsPickedAndPickedAgainTurnsEffectsOff() throws Exception {
        // The row is written before the camera opens because the start reads favourites only once,
        // pairing the type name SKETCH with the display name Sketch.
        SQLiteDatabase filters = FilterDbHelper.getInstance(device.app).getWritableDatabase();
        ContentValues favourite = new ContentValues();
        favourite.put("filter_type_name", "SKETCH");
        favourite.put("filter_favorite_name", "Sketch");
        filters.insert("filter_table", null, favourite);
        // openCamera has already joined the init thread, so the file and list checks below don't
        // race it.
        CameraMainActivity camera = openCamera();
        // The start unpacked the filter thumbnails and read the saved favourite back.
        assertTrue(new File(device.app.getFilesDir(), "thumbs/pixar.jpg").isFile());
        assertEquals(Arrays.asList("Sketch"), FilterAdapter.favoriteNames);
        assertEquals(Arrays.asList("SKETCH"), FilterAdapter.favoriteTypes);

        device.tap(R.id.camera_effects, 100);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.effect_panel).getVisibility());
        RecyclerView list = camera.findViewById(R.id.effect_list);
        // Three cells in the local effect list, taken from assets.
        assertEquals(3, list.getAdapter().getItemCount());
        // The catalogue's hidden addresses end in their error path: the download lists keep their fallback sizes.
        assertEquals(15, ((RecyclerView) camera.findViewById(R.id.glasses_list)).getAdapter().getItemCount());
        assertEquals(20, ((RecyclerView) camera.findViewById(R.id.summer_list)).getAdapter().getItemCount());
        // Position 1 is checked against EffectRegistry.effects.get(1), so the list's positions
        // line up with the registry's indexes.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the click's posted main-thread work run before the state is read.
        device.idle(100);
        assertSame(EffectRegistry.effects.get(1), camera.selectedEffect);
        assertTrue(camera.effectActive);
        assertEquals(R.drawable.ic_camera_effect_selected, shadowOf(camera.effectIcon.getDrawable()).getCreatedFromResId());
        // A filter picked and dropped again leaves the compare button to the effect that stays on.
        device.tap(R.id.camera_filters, 300);
        RecyclerView filterList = camera.findViewById(R.id.filter_recycler);
        // Filter position 2 is a real filter and position 1 is Original (NONE), so this pair
        // applies a filter and then drops it again.
        filterList.findViewHolderForAdapterPosition(2).itemView.performClick();
        device.idle(100);
        filterList.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(100);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_compare).getVisibility());

        // A second click on the same cell is a toggle: it clears selectedEffect and effectActive
        // and restores the plain icon.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(100);
        assertNull(camera.selectedEffect);
        assertFalse(camera.effectActive);
        assertEquals(R.drawable.ic_camera_effect, shadowOf(camera.effectIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void builtInEffectIsOnTheRendererUntilNoEffect() throws Exception {
        CameraMainActivity camera = openCamera();
        // The renderer is taken before the pick so the assertions read the object the activity
        // actually renders with.
        GLRender render = camera.cameraProxy.glRender;
        device.tap(R.id.camera_effects, 100);
        ((RecyclerView) camera.findViewById(R.id.effect_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        device.idle(100);
        assertNotNull(render.effect);
        // Picking a built-in effect sets level 1; effect_cancel then resets the level to 0 and the
        // effect to null.
        assertEquals(1, render.effectLevel);
        device.tap(R.id.effect_cancel, 100);
        assertNull(render.effect);
        assertEquals(0, render.effectLevel);
    }

    @Test
    public void frameDownloadErrorPathCancelAndUnzip() throws Exception {
        // The entry's folder name matches the frame name checked as appliedEffect.name after the
        // unzip.
        HttpServer server = serveZip("/frame_3.zip", "frame_3/frame.png");
        // The socket is bound to a free loopback port with a backlog of 1 and never accepts, so
        // frame 2's request stays in flight until it is cancelled; the try closes it at the end.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A catalogue stored by an earlier start: frame 1 at a hidden address, frame 2 at a server that never answers,
            // frame 3 at one that serves its zip.
            StickerDbHelper.instance = null;
            SQLiteDatabase db = StickerDbHelper.getInstance(device.app).getWritableDatabase();
            // Every row stores 3 in frame_size, the value later read as frameCount and the list's
            // item count; insertion order gives positions 0, 1 and 2, whose preference keys are
            // frame_1, frame_2 and frame_3.
            addRow(db, "frame", 3, "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMbhtai");
            addRow(db, "frame", 3, "http://127.0.0.1:" + silent.getLocalPort() + "/frame_2.zip");
            addRow(db, "frame", 3, "http://127.0.0.1:" + server.getAddress().getPort() + "/frame_3.zip");
            CameraMainActivity camera = openCamera();
            assertEquals(3, ResourceCache.frameCount);
            device.tap(R.id.camera_effects, 100);
            RecyclerView frames = camera.findViewById(R.id.online_effect_list);
            assertEquals(3, frames.getAdapter().getItemCount());

            // The click shows the dialog and writes "downloading" at once; after idling, the error
            // path dismisses the dialog, removes the key and leaves the download icon showing.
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
            // Waits until OkHttp's dispatcher has exactly one running call, so the cancel lands on
            // a request that is already in flight.
            waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 1);
            dialog.findViewById(R.id.iv_cancel).performClick();
            device.idle(100);
            assertFalse(dialog.isShowing());
            assertNull(pref("frame_2"));
            // Confirms the cancel ended the call and keeps it from overlapping frame 3's download.
            waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

            // A frame that downloads is unzipped, picked, and stays marked downloaded.
            frames.findViewHolderForAdapterPosition(2).itemView.performClick();
            // The unzip and pick finish off the main thread; waitFor idles the looper between
            // polls so their posted callbacks can run.
            waitFor(() -> camera.appliedEffect != null);
            device.idle(100);
            assertEquals("frame_3", camera.appliedEffect.name);
            assertEquals("downloaded", pref("frame_3"));
            // A successful download hides the cell's download icon and stores "downloaded".
            assertEquals(View.GONE, frames.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_download).getVisibility());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void glassesDownloadIsUnzippedMarkedAndPicked() throws Exception {
        HttpServer server = serveZip("/glasses_1.zip", "glasses_1/glasses.png");
        try {
            StickerDbHelper.instance = null;
            SQLiteDatabase db = StickerDbHelper.getInstance(device.app).getWritableDatabase();
            // Two glasses rows of size 2: position 0 is served from the loopback server, position
            // 1 uses a hidden address.
            addRow(db, "glasses", 2, "http://127.0.0.1:" + server.getAddress().getPort() + "/glasses_1.zip");
            addRow(db, "glasses", 2, "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQN4reG6");
            CameraMainActivity camera = openCamera();
            device.tap(R.id.camera_effects, 100);
            RecyclerView glasses = camera.findViewById(R.id.glasses_list);
            glasses.findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> "downloaded".equals(pref("glasses_1")));
            // The zip entry's path is kept under the adapter's effectDir.
            assertTrue(new File(camera.glassesAdapter.effectDir, "glasses_1/glasses.png").isFile());
            assertEquals("glasses_1", camera.appliedEffect.name);
            // selectedIndex holds the picked position; the cancel below resets it to -1.
            assertEquals(0, camera.glassesAdapter.selectedIndex);
            assertEquals(View.VISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());
            assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_compare).getVisibility());

            // The cancel button turns the effect off; the compare button goes, the gallery thumbnail stays.
            device.tap(R.id.effect_cancel, 100);
            assertNull(camera.appliedEffect);
            assertEquals(-1, camera.glassesAdapter.selectedIndex);
            assertEquals(View.INVISIBLE, camera.findViewById(R.id.effect_cancel).getVisibility());
            assertEquals(View.INVISIBLE, camera.findViewById(R.id.iv_compare).getVisibility());
            assertEquals(View.VISIBLE, camera.findViewById(R.id.civ_gallery).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds the zip in memory with one three-byte entry; closing the ZipOutputStream writes the
     * central directory, so zip.size() is final before any request is served.
     */
    private static HttpServer serveZip(String path, String entry) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(new byte[]{1, 2, 3});
        }
        // Port 0 takes a free port and backlog 0 uses the system default; tests read the port back
        // from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            // The exact length sets Content-Length, so the client reads the whole zip and then
            // sees the end.
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.start();
        return server;
    }

    private CameraMainActivity openCamera() throws InterruptedException {
        // A back camera is registered with the shadow before the activity opens it.
        FrameCamera.addBackCamera(0);
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // join returns after 10 s even if the thread is still running, so a stalled init thread
        // surfaces as a failed assertion afterwards.
        camera.initDataThread.join(10000);
        device.idle(100);
        return camera;
    }

    private static void addRow(SQLiteDatabase db, String list, int size, String url) {
        ContentValues row = new ContentValues();
        // Column names are built from the prefix: "frame" gives frame_size, frame_cn_url and
        // frame_us_url in frame_table, with the same URL for both regions.
        row.put(list + "_size", size);
        row.put(list + "_cn_url", url);
        row.put(list + "_us_url", url);
        db.insert(list + "_table", null, row);
    }

    private String pref(String key) {
        // Returns null when the key is absent, which the tests treat as cleared.
        return PreferenceManager.getDefaultSharedPreferences(device.app).getString(key, null);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline of 10 s; each pass idles the main looper, then sleeps 20 ms so background
        // threads can move on, and throws AssertionError to fail the test once the deadline
        // passes.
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
