/*
 * Queries the MediaStore for every external image, skipping entries whose size is zero or less,
 * and passes the images grouped by folder to a FolderLoadCallback. Rows come back sorted by
 * DATE_ADDED and are then reversed. putFolders builds one all-images folder followed by one folder
 * per parent directory name. run queries synchronously and calls the callback on the thread that
 * runs it.
 */
package app.picker.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.image.singleselector.entry.Image;

import app.camera.listener.EventLogger;
import app.editor.ResourceIds;
import app.picker.model.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class ImageScanTask implements Runnable {
    public final FolderLoadCallback callback;
    public final Context context;

    public ImageScanTask(Context context, FolderLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void run() {
        String[] projections = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID};

        String sortOrder = MediaStore.Images.Media.DATE_ADDED;
        // With no selection and no arguments, every row of the external image table is read.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projections,
                null,
                null,
                sortOrder);
        ArrayList<Image> images = new ArrayList<>();

        // If the query returns a null cursor, no images are read, but the callback still receives
        // a list holding the empty all-images folder.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                long imageSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                // Entries with a size of zero or less are left out of every folder.
                if (imageSize > 0L)
                    images.add(new Image(path, dateTime, name, imageSize));
            }
            cursor.close();
        }
        // The query sorts oldest first, so reversing puts the newest image first. Every folder
        // list built below keeps that order.
        Collections.reverse(images);
        callback.onFoldersLoaded(ImageScanTask.putFolders(context, images));

    }

    // Groups images by the name of their parent directory; the first folder holds all images.
    private static ArrayList<Folder> putFolders(Context context, ArrayList<Image> images) {
        String folderName;
        ArrayList<Folder> folders = new ArrayList<>();
        // The all-images folder shares the images list itself and always sits at index 0. It
        // therefore holds images whose directory name can't be found.
        Folder allFolder = new Folder(context.getResources().getString(ResourceIds.all_pictures), images);
        folders.add(allFolder);

        if (!images.isEmpty()) {
            Folder everyFolder;
            int size = images.size();

            String path;
            Image image;
            for (int i = 0; i < size; ++i) {
                path = images.get(i).getPath();
                String[] parts;
                // The folder name is the path segment before the file name. For example,
                // /storage/emulated/0/DCIM/Camera/a.jpg ends in Camera, a.jpg, which gives Camera.
                // A path with no separator, or an empty one, gives no folder name.
                if (EventLogger.isNotEmpty(path) && (parts = path.split(File.separator)).length >= 2) {
                    folderName = parts[parts.length - 2];
                } else {
                    folderName = "";
                }

                // Folders are keyed by name alone, so two directories with the same name under
                // different parents merge into one folder.
                if (EventLogger.isNotEmpty(folderName)) {
                    everyFolder = null;
                    if (!folders.isEmpty()) {
                        int lengthFolders = folders.size();
                        // Linear search over the folders built so far. Folders keep the order in
                        // which their first image appeared, newest first.
                        for (int j = 0; j < lengthFolders; ++j) {
                            Folder folder = folders.get(j);
                            if (folderName.equals(folder.name)) {
                                everyFolder = folder;
                                break;
                            }
                        }
                    }

                    if (everyFolder == null) {
                        everyFolder = new Folder(folderName);
                        folders.add(everyFolder);
                    }

                    image = images.get(i);
                    if (image != null && EventLogger.isNotEmpty(image.getPath())) {
                        // Folders made with the one-argument constructor start with a null list,
                        // so it is created on the first add.
                        if (everyFolder.images == null) {
                            everyFolder.images = new ArrayList<>();
                        }

                        everyFolder.images.add(image);
                    }

                }
            }
        }

        return folders;
    }


}
