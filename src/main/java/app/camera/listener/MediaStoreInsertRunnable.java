/*
 * Runs on the background thread started by MediaInsertLauncher. It inserts the video path with a
 * video MIME type into the external media store and starts a media scan client for the file. Last,
 * it asks the activity to refresh its gallery thumbnail.
 */
package app.camera.listener;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.util.MediaFileUtil;

public class MediaStoreInsertRunnable implements Runnable {
    public final MediaInsertLauncher launcher;

    public MediaStoreInsertRunnable(MediaInsertLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Context applicationContext = this.launcher.callback.activity.getApplicationContext();
        String path = this.launcher.path;
        try {
            // An empty or null path, or a missing application context, skips the insert but still
            // leads to the thumbnail refresh below.
            if (!TextUtils.isEmpty(path) && applicationContext != null) {
                // Registers the recorded video in the media store, defaulting to mp4 when no extension is known
                ContentValues contentValues = new ContentValues(2);
                String fileExtension = MediaFileUtil.getFileExtension(path);
                StringBuilder sb = new StringBuilder();
                sb.append("video/");
                // If getFileExtension returns mov the type is video/mov; if it returns empty or
                // null the type is video/mp4.
                if (TextUtils.isEmpty(fileExtension)) {
                    fileExtension = "mp4";
                }
                sb.append(fileExtension);
                contentValues.put("mime_type", sb.toString());
                contentValues.put("_data", path);
                applicationContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                new MediaFileUtil.MediaScanClient(applicationContext, path);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e2) {
            e2.printStackTrace();
        } catch (SQLiteFullException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        this.launcher.callback.activity.refreshGalleryThumbnail();
    }
}
