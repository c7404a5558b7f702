/*
 * Checks the sticker catalogue's writers and loads against sticker.db, and the zip download, with
 * every response served by a loopback HttpServer. setUp drops the shared StickerDbHelper so each
 * test gets a fresh helper and writable database, then starts the server; serve registers a fixed
 * body for a path before the request that reads it. Replies arrive through callbacks, so each test
 * polls with waitFor, which idles the main looper between checks until the expected rows, counters
 * or listener result appear or ten seconds pass.
 */
package app.util;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.sun.net.httpserver.HttpServer;

import e.h.a.a.database.StickerDbHelper;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sticker catalogue (sticker.db tables filled from a response, read back by the loads)
 * and the zip download. Responses come from a loopback server; the app's own addresses are hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private Device device;
    private HttpServer server;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        // Clearing the shared instance makes getInstance build a new helper over this test's
        // application instead of reusing one opened for an earlier test.
        StickerDbHelper.instance = null;
        db = StickerDbHelper.getInstance(device.app).getWritableDatabase();
        // Port 0 lets the system choose a free port; url reads the chosen one back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Closes the helper made in setUp so the next test's fresh helper does not find this
        // database still open.
        StickerDbHelper.instance.close();
    }

    @Test
    public void hiddenAddressEndsInErrorPathAndLeavesTableEmpty() {
        // Seeds a stale entry and a count of 3 so the assertions can show the failed load replaced
        // both: the count ends at 15, the list is empty and no row is stored.
        ResourceCache.glassesCn.add("stale");
        ResourceCache.glassesCount = 3;
        ResourceCache.loadGlassesTable(device.app);
        waitFor(() -> ResourceCache.glassesCount == 15);
        assertTrue(ResourceCache.glassesCn.isEmpty());
        assertEquals(0, rows("glasses_table"));
    }

    @Test
    public void responsesFillTablesThatTheLoadsReadBack() {
        // url_length agrees with both lists here, so two glasses rows are expected.
        serve("/glasses", "{\"url_length\":\"2\",\"cn_url\":[{\"glasses_1\":\"c1\"},{\"glasses_2\":\"c2\"}],"
                + "\"us_urls\":[{\"glasses_1\":\"u1\"},{\"glasses_2\":\"u2\"}]}");
        serve("/new", "{\"url_length\":\"1\",\"red_point_count\":\"1\",\"cn_url\":[{\"new_1\":\"c\"}],"
                + "\"us_urls\":[{\"new_1\":\"u\"}],\"cn_thumbnail\":[{\"new_1\":\"ct\"}],\"us_thumbnail\":[{\"new_1\":\"ut\"}]}");
        // url_length disagrees with the lists: nothing is stored.
        serve("/frame", "{\"url_length\":\"3\",\"cn_url\":[{\"frame_1\":\"c1\"}],\"us_urls\":[{\"frame_1\":\"u1\"}]}");
        // Each writer is handed the test's database, so the rows it stores are the ones rows()
        // counts.
        new GetRequest<String>(url("/glasses")).execute(new GlassesTableWriter(db));
        new GetRequest<String>(url("/new")).execute(new NewTableWriter(db));
        new GetRequest<String>(url("/frame")).execute(new FramePrimaryCallback(db));
        // frameCount reaching 3 shows the frame reply was read, which makes the empty frame_table
        // an outcome rather than a reply not yet delivered.
        waitFor(() -> rows("glasses_table") == 2 && rows("new_table") == 1 && ResourceCache.frameCount == 3);
        assertEquals(0, rows("frame_table"));

        // Emptying the in-memory lists and counter before the loads proves the values asserted
        // below came back from the tables.
        ResourceCache.glassesCn.clear();
        ResourceCache.newCnThumbnail.clear();
        ResourceCache.newRedPointCount = 0;
        ResourceCache.loadGlassesTable(device.app);
        ResourceCache.loadNewTable(device.app);
        assertEquals(Arrays.asList("c1", "c2"), ResourceCache.glassesCn);
        assertEquals(Arrays.asList("u1", "u2"), ResourceCache.glassesUs);
        assertEquals(2, ResourceCache.glassesCount);
        assertEquals(Arrays.asList("ut"), ResourceCache.newUsThumbnail);
        assertEquals(1, ResourceCache.newRedPointCount);

        // An answered update empties the tables so that the next loads ask again.
        serve("/update", "{}");
        // The update reply is an empty object; the test expects its arrival alone to empty both
        // tables.
        new GetRequest<String>(url("/update")).execute(new UpdateTablesHandler(db));
        waitFor(() -> rows("glasses_table") == 0 && rows("new_table") == 0);
    }

    @Test
    public void downloadIsUnzippedDeletedAndBroadcast() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("pack/sticker.png"));
            out.write("png".getBytes(StandardCharsets.UTF_8));
        }
        serve("/pack.zip", zip.toByteArray());
        File dir = new File(device.app.getFilesDir(), "stickers");
        // A one-element array lets the anonymous listener, which may only capture effectively
        // final locals, hand its result out to waitFor.
        String[] done = new String[1];
        // Reset so getInstance builds a manager over this test's application.
        DownloadManager.instance = null;
        DownloadManager.getInstance(device.app).download(url("/pack.zip"), dir.getPath(), new DownloadManager.DownloadListener() {
            public void onStart() {
            }

            public void onSuccess(String groupName, String flag) {
                done[0] = groupName + "/" + flag;
            }

            public void onError() {
            }
        }, "summer", "s1");
        waitFor(() -> done[0] != null);
        assertEquals("summer/s1", done[0]);
        assertEquals("png", new String(Files.readAllBytes(new File(dir, "pack/sticker.png").toPath()), StandardCharsets.UTF_8));
        // The archive is expected to have been saved under the flag's name and deleted once
        // unzipped.
        assertFalse(new File(dir, "s1.zip").exists());
        List<Intent> sent = shadowOf(device.app).getBroadcastIntents();
        // Only the newest broadcast is checked, since earlier ones may have been sent by other
        // parts of the app.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("all_download_successful", last.getAction());
        assertEquals("summer", last.getStringExtra("urlGroupName"));
        assertEquals("s1", last.getStringExtra("flag"));
    }

    private int rows(String table) {
        return (int) android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void serve(String path, String body) {
        serve(path, body.getBytes(StandardCharsets.UTF_8));
    }

    private void serve(String path, byte[] body) {
        // Each context answers 200 with a length equal to the body, so the client reads exactly
        // those bytes.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs whatever the request threads posted to the main looper; the sleep then
            // gives those threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
