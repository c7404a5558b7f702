/*
 * Click listener bound to one fixed tab position; a click passes that position to setCurrentItem
 * on the object returned by the strip's static b helper.
 */
package tabstrip;

import android.view.View;

import com.astuetz.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {

    public final int position;
    public final PagerSlidingTabStrip strip;

    public TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.strip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PagerSlidingTabStrip.b(this.strip).setCurrentItem(position);
    }
}
