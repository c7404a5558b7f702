/*
 * Neutral button handler of the folder dialog: it builds a message naming the current folder, then
 * opens the new-folder dialog of the BaseDialogFragment reached through the owning show listener.
 */
package app.camera.listener;

import android.view.View;

import app.analytics.AnalyticsHelper;

public class NewFolderClickListener implements View.OnClickListener {

    public final FolderDialogOnShowListener owner;

    public NewFolderClickListener(FolderDialogOnShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = AnalyticsHelper.newBuilder("new folder in: ");
        sb.append(BaseDialogFragment.getCurrentFolder(owner.owner).toString());
        sb.toString();
        BaseDialogFragment.showNewFolderDialog(owner.owner);
    }
}
