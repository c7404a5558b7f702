/*
 * Receives the album list built by MediaScanTask, which is empty when the scan fails.
 */
package app.loader;

import app.folder.Folder;

import java.util.ArrayList;

public interface FolderLoadCallback {
    void onFoldersLoaded(ArrayList<Folder> folders);
}
