/*
 * Picks a folder to open from the activity's folder list and then builds the folder list view.
 * When the activity reports isActive, the folder at index 1 is opened. Otherwise the code looks
 * for a folder named like ImageLauncher.selectedPath and falls back to index 1.
 */
package app.editor.ui;

import com.image.singleselector.ImageProductionActivity;

import app.camera.catalog.ImageLauncher;
import app.folder.Folder;

/**
 * Chọn thư mục sau khi danh sách thư mục đã tải xong
 */
public class AutoSelectRunnable implements Runnable {
    public final ImageListCallback holder;

    public AutoSelectRunnable(ImageListCallback listCallback) {
        this.holder = listCallback;

    }

    @Override
    public void run() {
        // A null or empty list does nothing at all, not even the folder list setup.
        if (ImageProductionActivity.getFolders(this.holder.activity) != null && !ImageProductionActivity.getFolders(this.holder.activity).isEmpty()) {
            int size = ImageProductionActivity.getFolders(this.holder.activity).size();
            if (ImageProductionActivity.isActive(this.holder.activity)) {
                // Index 1 is the second entry, so this path needs at least two folders.
                ImageProductionActivity.onFolderSelected(this.holder.activity, (Folder) ImageProductionActivity.getFolders(this.holder.activity).get(1));
                ImageProductionActivity.setupFolderList(this.holder.activity);
            } else {
                for (int i = 0; i < size; i++) {
                    String name = ((Folder) ImageProductionActivity.getFolders(this.holder.activity).get(i)).name;
                    // A match also needs the activity's package name field to equal one fixed
                    // string. The loop never stops early, so each match is opened in turn and the
                    // last one stays selected.
                    if (name != null && name.equals(ImageLauncher.selectedPath) && ImageProductionActivity.getPackageNameField(this.holder.activity).equals("camera.editor.artist.cam")) {
                        ImageProductionActivity.setFromFolder(this.holder.activity, true);
                        ImageProductionActivity.setMaxSelectCount(this.holder.activity, i);
                        ImageProductionActivity.onFolderSelected(this.holder.activity, (Folder) ImageProductionActivity.getFolders(this.holder.activity).get(i));
                    }
                }
                // The fallback runs only while the fromFolder flag is still false.
                if (!ImageProductionActivity.isFromFolder(this.holder.activity)) {
                    ImageProductionActivity.onFolderSelected(this.holder.activity, (Folder) ImageProductionActivity.getFolders(this.holder.activity).get(1));
                }
                ImageProductionActivity.setupFolderList(this.holder.activity);
            }
        }
    }
}
