/*
 * Shows a folder browser in an AlertDialog. onCreateDialog builds the list and the dialog, sends
 * row taps to FileItemClickListener and sets FolderDialogOnShowListener to run when the dialog
 * shows. The static helpers take the fragment and share its state: openFolder rewrites
 * currentFolder, the title and the list, and hasSelection copies currentFolder into
 * selectedFolder. openFolder dereferences folderDialog and listView, so it can run only after
 * onCreateDialog has set them.
 */
package app.camera.listener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The save-location dialog: a list of the folders in the current folder (with ".." to go up),
 * "New folder" and "Choose". The chosen folder's path is left in selectedFolder.
 */
public class BaseDialogFragment extends DialogFragment {
    public String selectedFolder;
    /**
     * Starts at the public DCIM folder. Every openFolder call replaces it, even for a folder that
     * could not be listed.
     */
    public File currentFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    public AlertDialog folderDialog;
    public ListView listView;

    /** One row: a folder, shown under its name or, for the parent, as "..". */
    public static class FileItem {
        public final File file;
        public final String displayName;

        public FileItem(File file, String displayName) {
            this.file = file;
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows each row by its toString, so a null displayName falls back to the
            // folder's own name.
            return this.displayName != null ? this.displayName : this.file.getName();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.listView = new ListView(getActivity());
        this.listView.setOnItemClickListener(new FileItemClickListener(this));
        this.folderDialog = new AlertDialog.Builder(getActivity()).setView(this.listView)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton("+", null)
                .setNegativeButton(android.R.string.cancel, null).create();
        this.folderDialog.setOnShowListener(new FolderDialogOnShowListener(this));
        // Runs after listView and folderDialog are assigned, so the list and the title are filled
        // before the dialog first shows.
        openFolder(this, this.currentFolder);
        return this.folderDialog;
    }

    public static AlertDialog getFolderDialog(BaseDialogFragment fragment) {
        return fragment.folderDialog;
    }

    public static Dialog getDialog(BaseDialogFragment fragment) {
        return fragment.getDialog();
    }

    public static File getCurrentFolder(BaseDialogFragment fragment) {
        return fragment.currentFolder;
    }

    /**
     * Gives the open folder, like getCurrentFolder; selectedFolder is set only by hasSelection.
     */
    public static File getSelectedFile(BaseDialogFragment fragment) {
        return fragment.currentFolder;
    }

    /** Choosing keeps the folder that is open now. */
    public static boolean hasSelection(BaseDialogFragment fragment) {
        // The path is recorded even when the folder is not writable, so a read-only folder still
        // replaces selectedFolder while the call returns false.
        fragment.selectedFolder = fragment.currentFolder.getAbsolutePath();
        return fragment.currentFolder.canWrite();
    }

    public static void onFileSelected(BaseDialogFragment fragment, File file) {
        openFolder(fragment, file);
    }

    /** Lists the folder's subfolders, sorted by name, after ".." when it has a parent. */
    public static void openFolder(BaseDialogFragment fragment, File folder) {
        List<FileItem> items = new ArrayList<>();
        // At the filesystem root getParentFile is null, so no ".." row is added.
        if (folder.getParentFile() != null) {
            items.add(new FileItem(folder.getParentFile(), ".."));
        }
        // listFiles gives null for a folder that can't be read; the list then holds only "..", if
        // there is one.
        File[] children = folder.listFiles(File::isDirectory);
        if (children != null) {
            // File.compareTo orders by path and is case-sensitive on Android, so "Zoo" sorts
            // before "album".
            Arrays.sort(children);
            for (File child : children) {
                items.add(new FileItem(child, null));
            }
        }
        fragment.currentFolder = folder;
        fragment.folderDialog.setTitle(folder.getAbsolutePath());
        // A new adapter each time replaces the previous folder's rows.
        fragment.listView.setAdapter(new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1, items));
    }

    /** Asks for a name and makes the folder inside the current one. */
    public static void showNewFolderDialog(BaseDialogFragment fragment) {
        // The name field goes to CreateFolderClickListener, the OK button's listener; Cancel has
        // no listener.
        EditText input = new EditText(fragment.getActivity());
        new AlertDialog.Builder(fragment.getActivity()).setView(input)
                .setPositiveButton(android.R.string.ok, new CreateFolderClickListener(fragment, input))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
