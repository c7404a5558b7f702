/*
 * Color-select listener for the border color adapter that keeps the BorderFragment it was built
 * with.
 */
package app.crop;

import app.editor.sticker.BorderColorAdapter;

public class BackgroundCallback implements BorderColorAdapter.ColorSelectListener {
    public final BorderFragment editor;

    public BackgroundCallback(BorderFragment fragment) {
        this.editor = fragment;
    }
}
