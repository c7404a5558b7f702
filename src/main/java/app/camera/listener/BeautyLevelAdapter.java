/*
 * Builds each pager page on demand as a row of equal-width text cells, one per id in that page's
 * LEVEL_IDS row. The row view itself is the page's key object, and it is removed when the pager
 * destroys the page. A tap selects only the tapped cell and passes its index to setBeautyLevel.
 * Every new row starts with its first cell selected, so a rebuilt page shows that cell again
 * whatever level was tapped before.
 */
package app.camera.listener;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.camera.function.main.ui.CameraMainActivity;

import camera.editor.artist.cam.R;

/**
 * The beauty pager's pages, in BeautyPageChangeListener's order: smooth, tone, slim face and big
 * eyes. Each page is a row of levels, off and 1 to 5; a tap sets that level on the selected option.
 */
public class BeautyLevelAdapter extends PagerAdapter {
    /**
     * getCount is the number of rows, so each row is one page. A row's length sets its cell count,
     * here six for levels 0 to 5.
     */
    public static final int[][] LEVEL_IDS = {
            {R.id.skin_level_none, R.id.skin_level_1, R.id.skin_level_2, R.id.skin_level_3, R.id.skin_level_4, R.id.skin_level_5},
            {R.id.tone_level_none, R.id.tone_level_1, R.id.tone_level_2, R.id.tone_level_3, R.id.tone_level_4, R.id.tone_level_5},
            {R.id.facelift_level_none, R.id.facelift_level_1, R.id.facelift_level_2, R.id.facelift_level_3, R.id.facelift_level_4, R.id.facelift_level_5},
            {R.id.bigeyes_level_none, R.id.bigeyes_level_1, R.id.bigeyes_level_2, R.id.bigeyes_level_3, R.id.bigeyes_level_4, R.id.bigeyes_level_5}};
    public final CameraMainActivity activity;

    public BeautyLevelAdapter(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return LEVEL_IDS.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout row = new LinearLayout(activity);
        for (int level = 0; level < LEVEL_IDS[position].length; level++) {
            TextView cell = new TextView(activity);
            cell.setId(LEVEL_IDS[position][level]);
            // Level 0 shows the level_none string and the others show their index, so the fourth
            // cell shows "3".
            cell.setText(level == 0 ? activity.getString(R.string.level_none) : String.valueOf(level));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFFFFFFFF);
            cell.setBackgroundResource(R.drawable.beauty_level_background);
            cell.setSelected(level == 0);
            // The loop variable keeps changing, so the listener captures this per-cell copy; a tap
            // on the third cell passes 2.
            final int value = level;
            cell.setOnClickListener(view -> {
                for (int i = 0; i < row.getChildCount(); i++) {
                    row.getChildAt(i).setSelected(row.getChildAt(i) == view);
                }
                activity.setBeautyLevel(value);
            });
            // A width of 0 with weight 1 splits the row evenly, so each of six cells takes a
            // sixth.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
