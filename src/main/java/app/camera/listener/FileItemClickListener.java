/*
 * Handles a tap in a file list: it reads the tapped FileItem from the adapter, builds log text for
 * its name and file, and hands the file to the dialog fragment's selection handler.
 */
package app.camera.listener;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.AnalyticsHelper;

import java.io.File;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseDialogFragment dialogFragment;

    public FileItemClickListener(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String str = "onItemClick: "+position;
        BaseDialogFragment.FileItem item = (BaseDialogFragment.FileItem) adapterView.getItemAtPosition(position);
        StringBuilder builder = AnalyticsHelper.createLogBuilder("clicked: ");
        String name = item.displayName;
        // The display name is preferred, and the file's own name is used only when the display
        // name is null.
        builder.append(name == null ? item.file.getName() : name).toString();
        File file = item.file;
        AnalyticsHelper.createLogBuilder("file: ").append(file.toString()).toString();
        // The choice goes to the static onFileSelected together with the owning fragment, so that
        // fragment decides what selecting the file does.
        BaseDialogFragment.onFileSelected(this.dialogFragment, file);
    }
}
