// Stand-in for AdvancedPagerSlidingTabStrip (com.lhh.apst.library, not on Maven Central): a row of
// icon tabs over a ViewPager; a tab shows the adapter's icon, its selected icon on the current page,
// and a tap turns the pager to it. Only the members the gallery calls.
package com.lhh.apst.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AdvancedPagerSlidingTabStrip extends LinearLayout {

    /** The pager adapter's icons: c = a page's icon, e = its selected icon, d = the icon bounds. */
    public interface a_2 {
        Object c(int i);

        Object e(int i);

        Rect d(int i);
    }

    private ViewPager pager;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            ImageView tab = new ImageView(getContext());
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        update();
    }

    private void update() {
        PagerAdapter adapter = pager.getAdapter();
        if (!(adapter instanceof a_2)) {
            return;
        }
        a_2 icons = (a_2) adapter;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView tab = (ImageView) getChildAt(i);
            Object icon = i == pager.getCurrentItem() ? icons.e(i) : icons.c(i);
            if (icon instanceof Integer) {
                tab.setImageResource((Integer) icon);
            }
            tab.setSelected(i == pager.getCurrentItem());
        }
    }
}
