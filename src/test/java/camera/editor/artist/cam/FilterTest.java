/*
 * Exercises the camera's filter list through the activity's FilterAdapter and GLRender. The first
 * test picks filters by adapter position and checks the renderer's filterType, the selected index
 * and the icons; it then long-presses a cell to make a favourite, leaves with back so the pause
 * writes filter_table, and reopens through camera_ll to check the favourite mark. The second test
 * adds and removes the same favourite across camera restarts and checks that both the table and
 * the mark end up empty. Favourites are kept in static lists on FilterAdapter and in the
 * FilterDbHelper table, so the second test clears both before it starts.
 */
package camera.editor.artist.cam;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.FilterAdapter;
import e.h.a.a.database.FilterDbHelper;

import host.Device;
import host.FrameCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's filter panel: two picks change the renderer's filter and the icon; a favourite is saved on pause and marked on return. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class FilterTest {

    @Test
    public void pickedFiltersReachTheRendererAndAFavouriteIsSavedOnPause() {
        FrameCamera.addBackCamera(0);
        Device device = new Device();
        // No initDataThread join here, unlike the second test; only picks and a single favourite
        // are checked.
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // Opens the filter panel and idles 300 ms so the list is laid out and its view holders
        // exist.
        device.tap(R.id.camera_filters, 300);
        RecyclerView list = camera.findViewById(R.id.filter_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        GLRender render = camera.cameraProxy.glRender;
        FilterAdapter adapter = camera.filterAdapter;

        // Position 2 sends adapter.getFilter(2) to the renderer and switches the home button to
        // the filter icon.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        device.idle(100);
        assertEquals(adapter.getFilter(2), render.filterType);
        assertEquals(R.drawable.ic_home_filter, shadowOf(camera.homeButton.getDrawable()).getCreatedFromResId());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        device.idle(100);
        // Before any favourite is added, position 3 maps to the enum's ordinal 3, and
        // selectedIndex follows the clicked position.
        assertEquals(FilterType.values()[3], render.filterType);
        assertEquals(3, adapter.selectedIndex);

        // Original (NONE) hides the filter indicator again.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.idle(100);
        assertEquals(FilterType.NONE, render.filterType);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.filter_indicator).getVisibility());

        // A long press on the fourth filter makes it a favourite at position 2; the screen's pause writes it.
        FilterType favourite = adapter.getFilter(4);
        list.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        device.idle(100);
        assertEquals(favourite, adapter.getFilter(2));
        // Going back pauses the camera, and the pause writes the favourites to filter_table.
        device.back(300);
        try (Cursor saved = FilterDbHelper.getInstance(device.app).getReadableDatabase().query("filter_table", null, null, null, null, null, null)) {
            // The table is expected to hold the favourite's toString() as the first row's
            // filter_type_name.
            assertTrue(saved.moveToFirst());
            assertEquals(favourite.toString(), saved.getString(saved.getColumnIndexOrThrow("filter_type_name")));
        }

        // Back on the camera, the favourite's cell carries the favourite mark.
        camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        device.tap(R.id.camera_filters, 300);
        list = camera.findViewById(R.id.filter_recycler);
        // On return the favourite's cell at position 4 shows the mark while its neighbour at 3
        // stays GONE.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imageview_filter_recommend_icon).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageview_filter_recommend_icon).getVisibility());
    }

    /** A saved favourite taken back by a second long press is gone from the table after the pause and from the next start. */
    @Test
    public void aFavouriteTakenBackStaysTakenBack() throws Exception {
        FrameCamera.addBackCamera(0);
        Device device = new Device();
        // The table is emptied before the camera opens so the start reads no favourites.
        FilterDbHelper.getInstance(device.app).getWritableDatabase().delete("filter_table", null, null);
        FilterAdapter.favoriteNames.clear(); // a new process: the static favourites start empty
        FilterAdapter.favoriteTypes.clear();
        CameraMainActivity camera = (CameraMainActivity) device.openCamera();
        // Waits for the init thread so the favourites are loaded before the long press changes
        // them.
        camera.initDataThread.join(10000);
        device.tap(R.id.camera_filters, 300);
        RecyclerView list = camera.findViewById(R.id.filter_recycler);
        // First long press adds position 4 as a favourite; the back below saves it.
        list.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        device.idle(100);
        device.back(300);

        camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        camera.initDataThread.join(10000);
        device.tap(R.id.camera_filters, 300);
        list = camera.findViewById(R.id.filter_recycler);
        // After the restart the saved favourite's cell is at position 4, so a second long press
        // there takes it back.
        list.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        device.idle(100);
        device.back(300);
        try (Cursor saved = FilterDbHelper.getInstance(device.app).getReadableDatabase().query("filter_table", null, null, null, null, null, null)) {
            // The pause rewrote the table with no rows left.
            assertEquals(0, saved.getCount());
        }

        camera = (CameraMainActivity) device.tap(R.id.camera_ll, 500);
        camera.initDataThread.join(10000);
        device.tap(R.id.camera_filters, 300);
        list = camera.findViewById(R.id.filter_recycler);
        // A third start reads the empty table, so position 4 carries no mark.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imageview_filter_recommend_icon).getVisibility());
    }
}
