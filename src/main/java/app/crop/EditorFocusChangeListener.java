/*
 * When the tag editor's input gains focus, makes sure the tag sticker view has a current tag,
 * adopting its top tag with a border if none is set, then puts the caret at the text's end.
 */
package app.crop;

import android.view.View;

import app.rating2.SettingsHolder;
import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;

public class EditorFocusChangeListener implements View.OnFocusChangeListener {
    public final TagStickerFragment editor;

    public EditorFocusChangeListener(TagStickerFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TagStickerFragment.getLogTag(editor);
            boolean debug = SettingsHolder.enabled;
            // Only an unset current tag is replaced; a tag that is already current keeps its
            // state.
            if (TagStickerFragment.getTagStickerView(editor).getCurrentTag() == null) {
                Tag topTag = TagStickerFragment.getTagStickerView(editor).getTopTag();
                TagStickerFragment.getLogTag(editor);
                String message = "setOnFocusChangeListener(): topTag - " + topTag;
                debug = SettingsHolder.enabled;
                // With no top tag, the view is left without a current tag, but the caret is still
                // moved.
                if (topTag != null) {
                    TagStickerFragment.getTagStickerView(editor).setCurrentTag(topTag);
                    TagStickerFragment.getTagStickerView(editor).getCurrentTag().setNeedDrawBorder(true);
                    // Redraws so the newly enabled border appears.
                    TagStickerFragment.getTagStickerView(editor).invalidate();
                }
            }
            // A selection at the text length puts the caret after the last character, e.g.
            // position 5 for "hello".
            editor.textInput.setSelection(editor.textInput.getText().toString().length());
        } else {
            TagStickerFragment.getLogTag(editor);
            boolean debug = SettingsHolder.enabled;
        }
    }
}
