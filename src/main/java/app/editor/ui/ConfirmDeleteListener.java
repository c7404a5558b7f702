/*
 * Handles the positive button of the delete confirmation. It closes the dialog, shows the loading
 * dialog with "Deleting...", leaves selection mode and runs DeleteImagesTask on a new thread, so
 * deletion happens off the UI thread.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ImageProductionActivity;

public class ConfirmDeleteListener implements View.OnClickListener{
    public final DeleteDialogShowListener dialogListener;

    public ConfirmDeleteListener(DeleteDialogShowListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed explicitly because a listener set directly on the button replaces the dialog's
        // automatic dismissal.
        dialogListener.dialog.dismiss();
        try {
            // The loading dialog is reused only when it exists and is not already showing.
            if(ImageProductionActivity.getLoadingDialog(dialogListener.owner.activity)!=null&&
                    !ImageProductionActivity.getLoadingDialog(dialogListener.owner.activity).isShowing()){
                ImageProductionActivity.getLoadingDialog(dialogListener.owner.activity).setMessage("Deleting...");
                ImageProductionActivity.getLoadingDialog(dialogListener.owner.activity).show();
            }
        }catch(Exception ex){
        }
        ImageProductionActivity.getImageAdapter(dialogListener.owner.activity).selectionMode = false;
        try {
            new Thread(new DeleteImagesTask(this)).start();
        } catch (Exception ex) {
        }
    }
}
