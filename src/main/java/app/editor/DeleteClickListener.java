/*
 * Shows a confirmation dialog when the delete control is tapped. The positive button hands off to
 * DeleteConfirmListener, which removes the selected images, and the negative button goes to
 * DismissDialogListener.
 */
package app.editor;

import android.app.AlertDialog;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final ImageProductionActivity activity;


    public DeleteClickListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // setCancelable(false) stops the back key from closing the dialog, so the user has to
            // choose one of the two buttons.
            builder.setMessage(ResourceIds.delete_tips)
                    .setCancelable(false)
                    .setPositiveButton(ResourceIds.delete, new DeleteConfirmListener(this))
                    .setNegativeButton(ResourceIds.cancel, new DismissDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
    }


}
