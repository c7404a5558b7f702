/*
 * Click handler that passes its activity to the static EditImageActivity.dismissEditPanel; the
 * clicked view is ignored, so several views can share one instance.
 */
package app.editimage.listeners;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class HideBarClickListener implements View.OnClickListener{
    private final EditImageActivity editImageActivity;

    public HideBarClickListener(EditImageActivity activity) {
        this.editImageActivity = activity;
    }
    @Override
    public void onClick(View view) {
        EditImageActivity.dismissEditPanel(this.editImageActivity);
    }
}
