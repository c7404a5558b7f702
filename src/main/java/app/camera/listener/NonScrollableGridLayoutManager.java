package app.camera.listener;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.camera.function.main.ui.CameraMainActivity;

public class NonScrollableGridLayoutManager extends StaggeredGridLayoutManager {
    public NonScrollableGridLayoutManager(CameraMainActivity mainActivity, int spanCount, int orientation) {
        super(spanCount, orientation);

    }

    /**
     * canScrollVertically() always returns false for this manager; everything else comes from
     * StaggeredGridLayoutManager.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
