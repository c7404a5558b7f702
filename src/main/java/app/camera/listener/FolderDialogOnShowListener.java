/*
 * Styles the folder dialog's buttons once it is shown: all three get the dialog_icon color. The
 * positive button is routed to FolderChooseClickListener and the neutral one to
 * NewFolderClickListener, both built with this listener so they can reach the fragment.
 */
package app.camera.listener;

import android.content.DialogInterface;
import android.widget.Button;

import camera.editor.artist.cam.R;

public class FolderDialogOnShowListener implements DialogInterface.OnShowListener {

    public final BaseDialogFragment owner;

    public FolderDialogOnShowListener(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Button positive = BaseDialogFragment.getFolderDialog(owner).getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(owner.getResources().getColor(R.color.dialog_icon));
        // A listener set on the button itself replaces the dialog's own click handling, so the
        // dialog no longer closes on its own for this button.
        positive.setOnClickListener(new FolderChooseClickListener(this));
        Button neutral = BaseDialogFragment.getFolderDialog(owner).getButton(DialogInterface.BUTTON_NEUTRAL);
        neutral.setTextColor(owner.getResources().getColor(R.color.dialog_icon));
        neutral.setOnClickListener(new NewFolderClickListener(this));
        // The negative button is only recolored and keeps its default dismiss behavior.
        BaseDialogFragment.getFolderDialog(owner).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(owner.getResources().getColor(R.color.dialog_icon));
    }
}
