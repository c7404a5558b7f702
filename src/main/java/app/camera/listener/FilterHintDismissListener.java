/*
 * When the button it is attached to is clicked, dismisses the dialog held by the owning
 * DialogShowListener.
 */
package app.camera.listener;

import android.view.View;

public class FilterHintDismissListener implements View.OnClickListener {
    public final DialogShowListener owner;

    public FilterHintDismissListener(DialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
