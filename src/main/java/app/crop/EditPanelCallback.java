/*
 * Contract for an editing panel covering visibility and editing state, show and hide, size
 * changes, item selection and confirm.
 */
package app.crop;

import app.editor.sticker.tag.StickerAdapter;

public interface EditPanelCallback {

	public boolean isVisible();
	public boolean isEditing();
	public void onPanelShow();
	public void onPanelHide();
	public void onSizeChanged(int i);
	public void onItemSelected(StickerAdapter.ItemHolder itemHolder, int position);
	public void onConfirm();
}
