/*
 * Supplies one shared item-child click listener that does nothing, for adapters that need a
 * listener but no action.
 */
package app.stylize.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DefaultItemListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Built once in the static block, and the private constructor keeps it the only instance.
     */
    public static final DefaultItemListener INSTANCE;

    private DefaultItemListener() { }

    static {
        DefaultItemListener instance = new DefaultItemListener();
        INSTANCE = instance;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
