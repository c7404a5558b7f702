/*
 * Click listener that flips the BorderFragment's optionsPanel between VISIBLE and GONE; a null
 * panel is ignored, and an INVISIBLE panel is left as it is because neither branch matches.
 */
package app.crop;

import android.view.View;
import android.widget.LinearLayout;

public class ToggleVisibilityListener implements View.OnClickListener {
    public final BorderFragment editor;

    public ToggleVisibilityListener(BorderFragment fragment) {
        this.editor = fragment;
    }

    @Override
    public void onClick(View view) {
        LinearLayout panel = this.editor.optionsPanel;
        if (panel != null) {
            if (panel.getVisibility() == View.VISIBLE) {
                this.editor.optionsPanel.setVisibility(View.GONE);
            } else if (this.editor.optionsPanel.getVisibility() == View.GONE) {
                this.editor.optionsPanel.setVisibility(View.VISIBLE);
            }
        }
    }
}
