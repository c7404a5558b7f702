/*
 * Handles Enter in the tag editor's input: hides the panel, drops focus, hands the input to the
 * tag sticker view and, only if that view shows its input, flips back and turns that off.
 */
package app.crop;

import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import android.view.KeyEvent;
import android.view.View;

public class EditorEnterKeyListener implements View.OnKeyListener {
    public final TagStickerFragment editor;

    public EditorEnterKeyListener(TagStickerFragment editor) {
        this.editor = editor;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String tag = editor.textInput.getText().toString().trim();
            editor.onPanelHide();
            editor.textInput.clearFocus();
            TagStickerFragment.getTagStickerView(editor).setEditText(editor.textInput);
            if (TagStickerView.isInputVisible(TagStickerFragment.getTagStickerView(editor))) {
                editor.flipper.showPrevious();
                TagStickerFragment.getTagStickerView(editor).setShowInputText(false);
            }
            // Enter is consumed for every key action, so it never reaches the field; other keys
            // return false.
            return true;
        }
        return false;
    }
}
