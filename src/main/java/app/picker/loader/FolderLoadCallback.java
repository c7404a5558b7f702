/*
 * Receives the folder list that ImageScanTask builds, in a single call once the scan ends.
 */
package app.picker.loader;

import app.picker.model.Folder;

import java.util.ArrayList;

public interface FolderLoadCallback {
    void onFoldersLoaded(ArrayList<Folder> folders);
}
