/*
 * On click, hides the tag editor's panel, flips back one view and stops the tag sticker view
 * showing input text, without checking whether it was shown.
 */
package app.crop;

import android.view.View;

public class EditorHideInputClickListener implements View.OnClickListener {
    public final TagStickerFragment editor;

    public EditorHideInputClickListener(TagStickerFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onPanelHide();
        editor.flipper.showPrevious();
        TagStickerFragment.getTagStickerView(editor).setShowInputText(false);
    }
}
