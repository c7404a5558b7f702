/*
 * Removes the tag from its parent view on click; a tag with no parent is left alone. When the tag
 * has a touch listener, the sticker view's tag count drops by one, the view is hidden at zero and
 * visible input text is toggled.
 */
package app.sticker;

import android.view.View;
import android.view.ViewGroup;

import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

public class DeleteClickListener implements View.OnClickListener {
	public final Tag tag;
	
	public DeleteClickListener(Tag tag) {
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		if (tag.getParent() != null) {
			((ViewGroup) tag.getParent()).removeView(tag);
			if (Tag.getTouchListener(tag) != null) {
				
				Tag.OnTagTouchListener listener = Tag.getTouchListener(tag);
				
				// Any listener other than EmptyTagTouchListener makes this cast throw.
				TagStickerView.EmptyTagTouchListener emptyListener = (TagStickerView.EmptyTagTouchListener) listener;
				TagStickerView.decrementTagCount(emptyListener.tagStickerView);
				if (TagStickerView.getTagCount(emptyListener.tagStickerView) == 0) {
					emptyListener.tagStickerView.setVisibility(View.GONE);
				}
				if (TagStickerView.isInputVisible(emptyListener.tagStickerView)) {
					TagStickerView.toggleInputText(emptyListener.tagStickerView);
				}
			}
		}
	}
}
