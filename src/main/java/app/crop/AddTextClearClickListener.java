/*
 * Empties the owner fragment's text input and hides its clear button on click, doing nothing while
 * the input field is still null.
 */
package app.crop;

import android.view.View;

public class AddTextClearClickListener implements View.OnClickListener {
	public final AddTextFragment owner;

	public AddTextClearClickListener(AddTextFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AddTextFragment.getInputText(owner) != null) {
			AddTextFragment.getInputText(owner).setText("");
			AddTextFragment.getClearButton(owner).setVisibility(View.GONE);
		}
	}
}
