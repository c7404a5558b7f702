/*
 * Opens the delete confirmation dialog for the selected grid items, throttled by the activity's
 * shared 500 ms click timestamp. The dialog's buttons are created without listeners and wired
 * later by DeleteDialogShowListener.
 */
package app.editor.ui;

import android.app.AlertDialog;
import android.view.View;

import com.image.singleselector.ImageProductionActivity;

public class DeleteSelectedImagesClickListener implements View.OnClickListener{
    public final ImageProductionActivity activity;

    public DeleteSelectedImagesClickListener(ImageProductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - ImageProductionActivity.getLastUpdateTime(activity) > 500) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Null button listeners here; DeleteDialogShowListener installs the real ones in
            // onShow.
            builder.setMessage(ResourceIds.delete_tips)
                    .setPositiveButton(ResourceIds.delete, null)
                    .setNegativeButton(ResourceIds.cancel, null);

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DeleteDialogShowListener(this, dialog));

            // The back key closes the dialog, but a tap outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            try {
                // A failure to show the dialog is swallowed, and the timestamp below is still
                // updated.
                dialog.show();
            } catch (Exception ex) {

            }
            ImageProductionActivity.setLastUpdateTime(activity, System.currentTimeMillis());
        }
    }
}
