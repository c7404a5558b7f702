/*
 * Makes the tag current in the owner's sticker view, confirms through its controller, then either
 * gives the tag a border or toggles the input text.
 */
package app.sticker;

import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

public class SelectTagRunnable implements Runnable
{
	public final TagStickerView.EmptyTagTouchListener owner;
	public final Tag tag;
	public final long delay;

	public SelectTagRunnable(TagStickerView.EmptyTagTouchListener owner, Tag tag, long delay)
	{
		this.owner = owner;
		this.tag = tag;
		this.delay = delay;
	}
	
	@Override
	public void run()
	{
		// Switching tags hides the old current tag's border first.
		if (TagStickerView.getCurrentTagOf(owner.tagStickerView) != tag)
		{
			owner.tagStickerView.hideCurrentTagBorder();
			TagStickerView.assignCurrentTag(owner.tagStickerView, tag);
		}
		
		
		TagStickerView.getController(owner.tagStickerView).onConfirm();
		if (TagStickerView.getCurrentTagOf(owner.tagStickerView).isNeedDrawBorder() == false)
		{
			TagStickerView.getCurrentTagOf(owner.tagStickerView).setNeedDrawBorder(true);
			// delay is positive only when TagTouchListener found the controller editing, so only
			// then does a newly bordered tag open hidden input.
			if (this.delay > 0 && TagStickerView.isInputVisible(owner.tagStickerView) == false)
			{
				TagStickerView.toggleInputText(owner.tagStickerView);
			}
		}
		else
		{
			TagStickerView.toggleInputText(owner.tagStickerView);
		}
		
		TagStickerView.isInputVisible(owner.tagStickerView);
	}
}
