package app.gpuimage.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stateless item child click listener that does nothing, shared through the single INSTANCE.
 */
public final class EmptyListener implements BaseQuickAdapter.OnItemChildClickListener {

  public static final EmptyListener INSTANCE = new EmptyListener();

  /**
   * Private, so INSTANCE is the only object.
   */
  private EmptyListener() {

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
  }
}
