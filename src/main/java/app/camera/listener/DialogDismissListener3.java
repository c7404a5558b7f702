package app.camera.listener;

import android.view.View;

/**
 * Positive-button handler that only dismisses the owner's dialog.
 */
public class DialogDismissListener3 implements View.OnClickListener {
    public final DialogShowListener owner;

    public DialogDismissListener3(DialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
