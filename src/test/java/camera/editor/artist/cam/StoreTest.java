/*
 * Exercises both filter stores. The photo editor's store lists LUT groups; the camera's store has
 * a filter page and a sticker page. Editor tests place group files and preferences as a finished
 * download would, open the editor on a sample photo, enter its store, and check the rows and the
 * filter that gets applied. Camera tests open the shop from the filter panel's first tile, then
 * check applying a group, the network checks before a download, and a sticker pack download that
 * fails. Each test starts from start(), and settle() lets pending work finish between steps.
 */
package camera.editor.artist.cam;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.filter.preset.FilterStoreAdapter;
import app.gartavik.FilterGroupInfo;
import app.filter.shop.GartaVikAdapter;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;
import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CameraMainActivity;

import host.Device;
import host.DeviceStorage;
import host.FrameCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter stores, the photo editor's (its LUT groups) and the camera's (filters and stickers). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceStorage.class, FrameCamera.class})
public class StoreTest {
    // A new Device for each test, made in start(), so no activity stack carries over between
    // tests.
    private Device device;

    @Before
    public void start() {
        device = new Device();
        // Camera and storage permissions are granted before launch, so code that checks them finds
        // them held and does not stop at a request.
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.launch();
    }

    /** Home, the photo editor on the first sample photo (as its picker starts it), then its filter store. */
    private EditImageActivity openEditorStore() throws Exception {
        // The consent page is still on top after start(), so agreeing is the way to reach home.
        MainActivity home = (MainActivity) device.tap(R.id.i_agree_btn, 1000);
        List<File> photos = device.putMedia(new File("samples"));
        String path = photos.get(0).getAbsolutePath();
        // The same path is passed for both arguments, and "single_image_to_edit" matches how the
        // picker starts the editor.
        EditImageActivity.startEditor(home, path, path, "single_image_to_edit");
        EditImageActivity editor = (EditImageActivity) device.idle(500);
        settle();
        // Opens the editor's filter tool; its filter_shop button is only reachable from there.
        device.tap(R.id.btn_fliter, 200);
        settle();
        device.tap(R.id.filter_shop, 500);
        assertTrue(device.top() instanceof GartaVikActivity);
        return editor;
    }

    // Runs 30 rounds of a 10 ms wall-clock sleep followed by 50 ms of device time: about 300 ms
    // real and 1500 ms on the device. This covers work that waits on both clocks.
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            device.idle(50);
        }
    }

    @Test
    public void aLockedGroupDoesNotDownloadAndAnUnlockedOneEndsInTheErrorPath() throws Exception {
        openEditorStore();
        RecyclerView groups = device.top().findViewById(R.id.filter_group_lists);
        FilterStoreAdapter adapter = (FilterStoreAdapter) groups.getAdapter();
        View row = groups.findViewHolderForAdapterPosition(0).itemView;

        // Without an unlock preference the tap on a locked group queues nothing.
        row.findViewById(R.id.background).performClick();
        assertTrue(adapter.downloadQueue.isEmpty());

        // Unlocked for this group (as a reward or purchase would): the download starts, and the hidden
        // address fails, which puts the row back to its download button with nothing stored.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("unlock_filter_1", true).commit();
        row.findViewById(R.id.background).performClick();
        // After the unlock the same tap queues one download and shows the row's download state.
        assertEquals(1, adapter.downloadQueue.size());
        assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
        settle();
        // The row is fetched again because the failure may rebind position 0 to another view.
        row = groups.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(adapter.downloadQueue.isEmpty());
        assertEquals(View.GONE, row.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.free).getVisibility());
        // The group's preference stays 0, so nothing counts as stored.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(device.app).getInt("outside_r", 0));
    }

    /** The group as a download leaves it: its three LUT files (all green) and the pref. */
    private void putGroup(String group, String lut) throws Exception {
        // Creates files/filter/<group> under the app's files dir, where the store looks for a
        // downloaded group.
        File dir = new File(device.app.getFilesDir(), "filter/" + group);
        dir.mkdirs();
        // A 512×512 solid green image per file; applying any of the three LUTs is then expected to
        // turn the picture green.
        Bitmap green = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xff00ff00);
        // i runs from 1 to 3, so the names are lut1.png, lut2.png and lut3.png.
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, lut + i + ".png"))) {
                green.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // An int of 1 under the group's name is the preference that marks it as on the device.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putInt(group, 1).commit();
    }

    @Test
    public void aGroupOnTheDeviceShowsDownloadedAndApplyFiltersThePicture() throws Exception {
        putGroup("outside_r", "filter_lut_outside_retro_r");
        EditImageActivity editor = openEditorStore();
        RecyclerView groups = device.top().findViewById(R.id.filter_group_lists);
        View row = groups.findViewHolderForAdapterPosition(0).itemView;
        // Row 0's group is the one placed by putGroup, so the adapter reports it as downloaded.
        assertTrue(((FilterStoreAdapter) groups.getAdapter()).filters.get(0).downloaded);
        // The list fills the screen below its bar; the row shows one state (this package's editions set none).
        assertTrue(groups.getChildCount() > 1);
        assertEquals(View.GONE, row.findViewById(R.id.free).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download).getVisibility());

        // Apply closes the store and returns to the editor with this group loaded.
        row.findViewById(R.id.apply).performClick();
        settle();
        assertEquals(editor, device.top());
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        // Four items in the filter list for this group.
        assertEquals(4, filters.getAdapter().getItemCount());
        // Item 1 is picked; after commit, the pixel at (10, 10) must be the LUT's pure green.
        filters.getChildAt(1).findViewById(R.id.icon).performClick();
        settle();
        device.tap(R.id.btn_commit, 200);
        settle();
        assertEquals(0xff00ff00, editor.mainBitmap.getPixel(10, 10));
    }

    @Test
    public void twoTripsToTheEditorStoreApplyTheirTwoGroupsInTurn() throws Exception {
        putGroup("outside_r", "filter_lut_outside_retro_r");
        putGroup("blackwhite", "filter_lut_blackwhite_c");
        EditImageActivity editor = openEditorStore();
        RecyclerView groups = device.top().findViewById(R.id.filter_group_lists);
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.apply).performClick();
        settle();
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        // Row 1 holds the second group, and applying it switches the editor's list to the
        // black-and-white adapter.
        assertEquals(editor.filterFragment.blackWhiteAdapter, filters.getAdapter());

        // Back to the tools and into the filters again: the pager makes the filter view anew.
        device.back(200);
        settle();
        device.tap(R.id.btn_fliter, 200);
        settle();
        device.tap(R.id.filter_shop, 500);
        groups = device.top().findViewById(R.id.filter_group_lists);
        // The second trip applies row 0, which switches the same list to the outsideR adapter.
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.apply).performClick();
        settle();
        assertEquals(editor, device.top());
        assertEquals(editor.filterFragment.outsideRAdapter, filters.getAdapter());
    }

    /** Home, the camera, its filter panel and the panel's first tile, the store. */
    private FilterEffectShopActivity openCameraStore() {
        // The camera needs a shadowed back camera before the camera activity opens.
        FrameCamera.addBackCamera(0);
        device.tap(R.id.i_agree_btn, 1000);
        CameraMainActivity camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        device.tap(R.id.camera_filters, 300);
        RecyclerView tiles = camera.findViewById(R.id.filter_recycler);
        // Tile 0 of the camera's filter panel is the store's entry, and a click opens
        // FilterEffectShopActivity.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity shop = device.idle(300);
        assertTrue(shop instanceof FilterEffectShopActivity);
        return (FilterEffectShopActivity) shop;
    }

    @Test
    public void theCameraFiltersStoreTileOpensTheShopWhichListsAndAppliesAGroup() throws Exception {
        // Marks portrait_b as on the device before the shop opens, so its row offers apply instead
        // of a locked download.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putInt("portrait_b", 1).commit();
        FilterEffectShopActivity store = openCameraStore();
        // Two pager pages, filters and stickers; the filter page lists 8 groups with portrait_b
        // first.
        assertEquals(2, store.viewPager.getAdapter().getCount());
        GartaVikAdapter adapter = store.filterAdapter;
        assertEquals(8, adapter.getItemCount());
        assertEquals("portrait_b", adapter.filterGroups.get(0).localDirectory);
        View row = store.filterRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.gartavik_download_icon).getVisibility());
        row = store.filterRecycler.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is not on the device, so it shows its lock icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.gartavik_lock_icon).getVisibility());

        // Tapping row 0 finishes the shop with RESULT_FIRST_USER and "apply_filter" set to the
        // group's directory name.
        store.filterRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gartavik_download_icon).performClick();
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(store).getResultCode());
        Intent result = shadowOf(store).getResultIntent();
        assertEquals("portrait_b", result.getStringExtra("apply_filter"));
        assertFalse(adapter.filterGroups.get(1).premiumOnly);
        // The camera handles that result by setting its renderer to PORTRAIT_B1.
        CameraMainActivity camera = (CameraMainActivity) device.idle(100);
        assertEquals(FilterType.PORTRAIT_B1, camera.cameraProxy.glRender.filterType);
    }

    @Test
    public void theCameraStoreAsksBeforeADownloadAndChecksTheNetwork() throws Exception {
        FilterEffectShopActivity store = openCameraStore();
        // Row 1's group is kept so its premiumOnly flag can be checked after each step.
        FilterGroupInfo group = store.filterAdapter.filterGroups.get(1);

        // The first tap only notes the rate prompt; the next ones download.
        lockOfRow(store, 1).performClick();
        // The first tap only records the rate prompt, so nothing is queued yet.
        assertTrue(store.filterAdapter.downloadQueue.isEmpty());

        // The network goes: the shop says so, and a tap shows the "network unavailable" dialog,
        // whose Settings opens the Wi-Fi settings.
        ConnectivityManager connectivity = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivity.getActiveNetworkInfo();
        // A null active network plus the connectivity broadcast makes the shop see that the
        // network is gone, and it shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.idle(50);
        assertEquals(device.app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        lockOfRow(store, 1).performClick();
        // With no network the tap shows a dialog instead of downloading; its positive button
        // starts the Wi-Fi settings intent, read from device.started.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(device.app.getString(R.string.network_unavailable), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.idle(100);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, device.started.get(device.started.size() - 1).getAction());
        assertFalse(group.premiumOnly);

        // On mobile data it asks first; Yes starts the download.
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        lockOfRow(store, 1).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(device.app.getString(R.string.download_by_data), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(group.premiumOnly);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.idle(100);
        // Only Yes sets premiumOnly and creates filter/portrait_m under the app's files dir.
        assertTrue(group.premiumOnly);
        assertTrue(new File(device.app.getFilesDir(), "filter/portrait_m").isDirectory());
    }

    @Test
    public void aStickerPackDownloadFromTheStickerTabEndsInItsError() throws Exception {
        FilterEffectShopActivity store = openCameraStore();
        // Page 1 of the pager is the sticker store.
        store.viewPager.setCurrentItem(1);
        device.idle(100);
        // The free button of pack 0 starts its download and shows a dialog.
        store.stickerRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.free).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The pack's address is hidden, so the request fails: the dialog closes on "Error!".
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("Error!", ((android.widget.TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The default is true, so a false result shows the failed download stored its flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(device.app).getBoolean("download_emoji", true));
    }

    /** The download (lock) button of a row as bound now: a refresh may bind the row to another view. */
    private View lockOfRow(FilterEffectShopActivity store, int position) {
        // A short idle first lets any pending refresh rebind the rows before the view is looked
        // up.
        device.idle(50);
        return store.filterRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gartavik_lock_icon);
    }
}
