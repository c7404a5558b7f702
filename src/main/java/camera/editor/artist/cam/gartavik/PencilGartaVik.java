/*
 * Builds a vertical list of seven named filter entries, each pairing the thumbnail and icon
 * drawable at the same array position, and shows them in a RecyclerView through FilterAdapter.
 * Item clicks go to a FilterSelectionHandler and the close button to a CloseClickListener, both
 * built from this activity; the static accessors let such helpers read and write selectedIndex.
 * When a result with request code 273 comes back as OK, the selected image paths are handed to
 * EditImageActivity. Each window focus change reports to the analytics agent how many seconds have
 * passed since a stored rate-button click.
 */
package camera.editor.artist.cam.gartavik;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.edit.EditImageActivity;

import com.umeng.analytics.MobclickAgent;

import filter.shop.ui.CloseClickListener;
import filter.shop.ui.FilterAdapter;
import filter.shop.ui.FilterItem;
import filter.shop.ui.FilterSelectionHandler;

import java.util.ArrayList;

public class PencilGartaVik extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList<FilterItem> filters = new ArrayList<>();
    /**
     * Holds 0 until setSelectedIndex stores another value.
     */
    public int selectedIndex;

    /**
     * Parallel to iconIds: position i supplies the thumbnail for the filter whose id is i, so both
     * arrays need at least seven entries or onCreate throws ArrayIndexOutOfBoundsException.
     */
    public int[] thumbnailIds = {
            2131231651,
            2131231810,
            2131231069,
            2131230863,
            2131231824,
            2131231840,
            2131231868
    };

    public int[] iconIds = {
            2131231010,
            2131231014,
            2131231008,
            2131231007,
            2131231034,
            2131231051,
            2131231052
    };

    /**
     * Static accessor taking the instance explicitly, so code holding only a PencilGartaVik
     * reference can read the selection.
     */
    public static int getSelectedIndex(PencilGartaVik shop) {
        return shop.selectedIndex;
    }

    /**
     * Returns the index it just stored, so a caller can assign and use the value in one
     * expression.
     */
    public static int setSelectedIndex(PencilGartaVik shop, int index) {
        shop.selectedIndex = index;
        return index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492909);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the window background so it is not drawn beneath the full-screen layout.
        getWindow().setBackgroundDrawable(null);

        // Each item's id equals its position in filters and in both drawable arrays, so an id can
        // index straight back into them.
        FilterItem unitItem0 = new FilterItem("Pringting", thumbnailIds[0], 0, iconIds[0]);
        filters.add(unitItem0);

        FilterItem unitItem1 = new FilterItem("Sketch", thumbnailIds[1], 1, iconIds[1]);
        filters.add(unitItem1);

        FilterItem unitItem2 = new FilterItem("Gray", thumbnailIds[2], 2, iconIds[2]);
        filters.add(unitItem2);

        FilterItem unitItem3 = new FilterItem("Blackwhite", thumbnailIds[3], 3, iconIds[3]);
        filters.add(unitItem3);

        FilterItem unitItem4 = new FilterItem("Sunrise", thumbnailIds[4], 4, iconIds[4]);
        filters.add(unitItem4);

        FilterItem unitItem5 = new FilterItem("Toaster", thumbnailIds[5], 5, iconIds[5]);
        filters.add(unitItem5);

        FilterItem unitItem6 = new FilterItem("Vintage", thumbnailIds[6], 6, iconIds[6]);
        filters.add(unitItem6);

        ((ImageView)findViewById(R.id.btn_close_shop)).setOnClickListener(new CloseClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv_filter_shop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given the filters list built above, so it must be fully populated before
        // this point.
        FilterAdapter adapter = new FilterAdapter(filters, this);
        adapter.setOnFilterClickListener(new FilterSelectionHandler(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored; for 273 the chosen paths come
        // from the "select_result" string-list extra.
        if (resultCode == RESULT_OK && requestCode == 273) {
            ArrayList<String> imgSelectPaths = data.getStringArrayListExtra("select_result");
            EditImageActivity.launch(this, imgSelectPaths, 19);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        findViewById(R.id.adView_edit).setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        boolean clickedRate = PreferenceManager.getDefaultSharedPreferences(PencilGartaVik.this).getBoolean("prime_is_click_btn_to_rate", false);
        if (clickedRate) {
            // Elapsed seconds since the stored click; a missing time reads as 0, which yields the
            // seconds since the epoch and so lands in the over-300 branch.
            long second = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(PencilGartaVik.this).getLong("prime_click_btn_to_rate_time", 0L)) / 1000L;
            // Values above 300 are collapsed into the single bucket "301": a click 120 s ago
            // reports "120", one 900 s ago reports "301".
            if (second > 300L) {
                MobclickAgent.onEvent(PencilGartaVik.this, "new_rating_free_prime_click_rate_sec_p", "301");
            } else {
                MobclickAgent.onEvent(PencilGartaVik.this, "new_rating_free_prime_click_rate_sec_p", String.valueOf(second));
            }
        }
    }

}
