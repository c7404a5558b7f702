/*
 * Click handler for the folder dialog's choose action: it builds log text for the owner's
 * currently selected file, then closes the owner's dialog only when the owner reports a selection.
 */
package app.camera.listener;

import android.view.View;

import app.analytics.AnalyticsHelper;

public class FolderChooseClickListener implements View.OnClickListener {
    public final FolderDialogOnShowListener onShowListener;

    public FolderChooseClickListener(FolderDialogOnShowListener folderDialogOnShowListener) {
        this.onShowListener = folderDialogOnShowListener;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.createLogBuilder("choose folder: ").append(BaseDialogFragment.getSelectedFile(this.onShowListener.owner).toString()).toString();
        // Without a selection nothing further happens and the dialog stays open.
        if (BaseDialogFragment.hasSelection(this.onShowListener.owner)) {
            BaseDialogFragment.getDialog(this.onShowListener.owner).dismiss();
        }
    }
}
