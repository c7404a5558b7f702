/*
 * On click, empties the tag editor's text input and hides its clear button; nothing happens when
 * the input field is null.
 */
package app.crop;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {
    public final TagStickerFragment editor;

    public ClearTextClickListener(TagStickerFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.textInput != null) {
            editor.textInput.setText("");
            TagStickerFragment.getTextClearButton(editor).setVisibility(View.GONE);
        }
    }
}
