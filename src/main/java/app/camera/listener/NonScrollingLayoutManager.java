package app.camera.listener;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.camera.function.main.ui.CameraMainActivity;

/**
 * A staggered grid that never scrolls vertically. The activity argument is not used.
 */
public class NonScrollingLayoutManager extends StaggeredGridLayoutManager {
   public NonScrollingLayoutManager(CameraMainActivity activity, int count, int orientation) {
      super(count, orientation);
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }
}
