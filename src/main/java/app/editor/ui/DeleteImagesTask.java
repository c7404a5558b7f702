/*
 * Deletes every image and video selected in the production grid, on a background thread started by
 * ConfirmDeleteListener. For each existing file it finds the MediaStore row whose DATA equals the
 * path, deletes that row by _ID, deletes the file, constructs a MediaScanClient for the path and
 * removes the path from ImageLauncher.selectedImages. Images also log an analytics event when the
 * file survives deletion, and lose any shared-preference entry keyed by their path. At the end,
 * ImageLoadedRunnable is posted to the UI thread with the same selection list.
 */
package app.editor.ui;

import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import app.camera.catalog.ImageLauncher;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class DeleteImagesTask implements Runnable {
    public final ConfirmDeleteListener owner;

    public DeleteImagesTask(ConfirmDeleteListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Read once here; this same list object is handed to ImageLoadedRunnable at the end.
        ArrayList<Image> selectedImagesArrayList = ImageProductionActivity.getImageAdapter(owner.dialogListener.owner.activity).getSelectedImages();
        if(selectedImagesArrayList!=null) {
            if (selectedImagesArrayList.size() > 0) {
                int pathSize = selectedImagesArrayList.size();
                for (int n = 0; n < pathSize; n++) {
                    String item = selectedImagesArrayList.get(n).getPath();
                    // The ".mp4" substring test, as in the favorites code, decides between the
                    // video and image tables.
                    if (item.contains(".mp4")) {
                        File file = new File(item);
                        // Paths whose file no longer exists are skipped entirely, including their
                        // MediaStore row and favorites entry.
                        if (file.exists()) {
                            String[] projection  = { MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA };
                            Cursor cursor = owner.dialogListener.owner.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,projection , null, null, null);
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    // The whole table is scanned with no selection; the loop stops
                                    // at the first row whose DATA equals the path.
                                    if(file.getPath().equals(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)))) {
                                        String imageID = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                        // The _ID string read from the cursor is joined into the
                                        // where clause, giving for example "_id=42".
                                        owner.dialogListener.owner.activity.getContentResolver().delete(uri, MediaStore.Video.Media._ID + "=" + imageID, null);
                                        break;
                                    }
                                }
                                cursor.close();

                            }
                            // The file is deleted after its MediaStore row, and this branch does
                            // not check the result.
                            file.delete();
                            // Constructing MediaScanClient is the only step here; the object is
                            // not kept.
                            new ImageProductionActivity.MediaScanClient(owner.dialogListener.owner.activity.getApplicationContext(), file.getPath());
                            try {
                                // Removes favorites entries whose path exactly equals this one.
                                // The try here means a failure in this step does not stop the
                                // remaining items.
                                if (ImageLauncher.selectedImages.size() > 0) {
                                    int size = ImageLauncher.selectedImages.size();
                                    for (int i = 0; i < size; i++) {
                                        if (ImageLauncher.selectedImages.get(i).getPath().equals(item)) {
                                            ImageLauncher.selectedImages.remove(i);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    } else {
                        // Any exception on one image is swallowed and the loop moves to the next
                        // path.
                        try {
                            File file = new File(item);
                            if (file.exists()) {
                                String[] projection  = { MediaStore.Images.Media._ID,MediaStore.Images.Media.DATA };
                                Cursor cursor = owner.dialogListener.owner.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection , null, null, null);
                                if (cursor != null) {
                                    try {
                                    while (cursor.moveToNext()) {
                                        if(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)).equals(file.getPath())) {
                                            String imageID = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                            owner.dialogListener.owner.activity.getContentResolver().delete(uri, MediaStore.Images.Media._ID + "=" + imageID, null);
                                            break;
                                        }
                                    }
                                    } finally {
                                        cursor.close();
                                    }
                                }
                                file.delete();
                                // A file still present after delete is reported as the
                                // "main_deletephoto_failed" analytics event; the rest of the
                                // cleanup still runs.
                                if (file.exists()){
                                    MobclickAgent.onEvent(owner.dialogListener.owner.activity,"main_deletephoto_failed");
                                }
                                new ImageProductionActivity.MediaScanClient(owner.dialogListener.owner.activity.getApplicationContext(), file.getPath());
                                // Removes the shared-preference value stored under the image's
                                // path, if there is one.
                                if (PreferenceManager.getDefaultSharedPreferences(owner.dialogListener.owner.activity).getString(item, null) != null) {
                                    PreferenceManager.getDefaultSharedPreferences(owner.dialogListener.owner.activity).edit().remove(item).apply();
                                }

                                if (ImageLauncher.selectedImages.size() > 0) {
                                    int size = ImageLauncher.selectedImages.size();
                                    for (int i = 0; i < size; i++) {
                                        if (ImageLauncher.selectedImages.get(i).getPath().equals(item)) {
                                            ImageLauncher.selectedImages.remove(i);
                                        }
                                    }
                                }

                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }

        // Posted even when the selection was null or empty, so the UI always receives its
        // callback.
        owner.dialogListener.owner.activity.runOnUiThread(new ImageLoadedRunnable(this,selectedImagesArrayList));
    }
}
