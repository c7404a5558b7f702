// Stand-in for AdvancedPagerSlidingTabStrip (com.lhh.apst.library, not on Maven Central): a row of
// tabs over a ViewPager; a tab shows the adapter's icon, its selected icon on the current page (or,
// for an adapter without icons, its page title in the set size, colour and typeface), and a tap
// turns the pager to it. Only the members the gallery and the filter shop call.
package com.lhh.apst.library;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    private int textSize = 12;
    private int textColor = 0xFF000000;
    private Typeface typeface;
    private int typefaceStyle;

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
            android.view.View tab;
            if (adapter instanceof a_2) {
                tab = new ImageView(getContext());
            } else {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
                title.setTextColor(textColor);
                title.setTypeface(typeface, typefaceStyle);
                title.setGravity(android.view.Gravity.CENTER);
                tab = title;
            }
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

    /** Title text size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** The titles' typeface and style. */
    public void a(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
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
