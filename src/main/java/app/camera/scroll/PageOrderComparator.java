/*
 * Orders LazyViewPager.ItemInfo by subtracting positions, so a negative result puts lhs first and
 * equal positions tie.
 */
package app.camera.scroll;

import com.image.singleselector.view.LazyViewPager;

import java.util.Comparator;

/** Orders pages by ascending position. */
public final class PageOrderComparator implements Comparator<LazyViewPager.ItemInfo> {

    @Override
    public int compare(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
