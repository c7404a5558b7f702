/*
 * On click, hides the ColorMatrixFragment's adjust panel by setting it GONE.
 */
package app.crop;

import android.view.View;

public class ClickHidePanelListener implements View.OnClickListener {
    public final ColorMatrixFragment fragment;

    public ClickHidePanelListener(ColorMatrixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ColorMatrixFragment.getAdjustPanel(fragment).setVisibility(View.GONE);
    }
}
