/*
 * Scans the external MediaStore for images and videos, turns them into Image entries, groups them
 * into albums and reports the result once through FolderLoadCallback. Images whose size is not
 * positive and videos whose duration is not positive are dropped. Videos go into both the combined
 * list and a video-only list. Each list is sorted with Image's comparator and reversed before
 * EventLogger.buildAlbumList builds the albums. Both queries block the thread that runs this task.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.singleselector.entry.Image;

import app.camera.catalog.ImageLauncher;
import app.camera.listener.EventLogger;
import app.editor.ui.ResourceIds;
import app.folder.Folder;

import java.util.ArrayList;
import java.util.Collections;

public final class MediaScanTask implements Runnable {

    public final Context context;
    public final FolderLoadCallback callback;

    public MediaScanTask(Context context, FolderLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String logMessage = "run: mImageUri,," + mImageUri;

            ContentResolver mContentResolver = context.getContentResolver();

            // Rows arrive newest first by DATE_ADDED, but the sort further down sets the final
            // order.
            Cursor cursor = mContentResolver.query(
                    mImageUri,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media._ID
                    },
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
            );

            ArrayList<Image> allImages = new ArrayList<>();
            ArrayList<Image> videoImages = new ArrayList<>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    final String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    // MediaStore gives DATE_ADDED in seconds since the epoch.
                    final long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                    final long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                    // Rows with size 0 or less are skipped. Images pass 0 as the last Image
                    // argument, where videos pass their duration.
                    if (size > 0) {
                        allImages.add(new Image(path, time, name, 0));
                    }
                }
                // The image cursor is released before the video query opens a second one.
                cursor.close();
            }

            Cursor videoCursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DURATION
                    },
                    null,
                    null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC"
            );

            if (videoCursor != null) {
                while (videoCursor.moveToNext()) {
                    final String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    final String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    final long time = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    // MediaStore gives video DURATION in milliseconds.
                    final long duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                    // Each kept video becomes two separate Image objects, one for each list, so
                    // changing an entry in one list leaves the other unchanged.
                    if (duration > 0) {
                        allImages.add(new Image(path, time, name, duration));
                        videoImages.add(new Image(path, time, name, duration));
                    }
                }
                videoCursor.close();
            }

            // Images and videos were appended as two separate blocks; sorting with Image's
            // comparator and then reversing puts each list into one order.
            Collections.sort(allImages, new Image());
            Collections.reverse(allImages);
            Collections.sort(videoImages, new Image());
            Collections.reverse(videoImages);

            // Both lists reach the album builder already sorted.
            ArrayList<Folder> folders = EventLogger.buildAlbumList(context, allImages, videoImages);
            // Row 0 of the album list is My Favorite, the favourites the gallery keeps.
            folders.add(0, new Folder(context.getString(ResourceIds.my_favorite), ImageLauncher.selectedImages));
            // Runs on the thread executing this task. If any earlier step throws, the callback
            // receives an empty album list instead.
            callback.onFoldersLoaded(folders);
        } catch (Exception e) {
            callback.onFoldersLoaded(new ArrayList<Folder>());
        }
    }
}
