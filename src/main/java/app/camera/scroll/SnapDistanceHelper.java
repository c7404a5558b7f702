/*
 * A LinearSnapHelper whose snapping can be switched off through the public disabled flag.
 * SnapScrollListener sets that flag when the list comes to rest at either end.
 */
package app.camera.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

public class SnapDistanceHelper extends LinearSnapHelper {

    public boolean disabled = false;

    /**
     * Returns {0, 0} while disabled, else the linear snap distance.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {

        if (disabled == true) {
            return new int[]{0, 0};
        }

        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
