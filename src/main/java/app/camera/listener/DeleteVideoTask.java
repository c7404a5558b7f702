/*
 * Deletes the video that CameraShowVideoActivity is showing, in the background. Before the work
 * starts, the activity's exit dialog is shown. The file and its MediaStore row are then removed
 * off the UI thread. When that is done, the dialog is dismissed and the activity finishes with a
 * hold animation. The dialog and the media path are read through the activity's static accessors,
 * so the task acts on the activity it was built with.
 */
package app.camera.listener;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraShowVideoActivity;

import java.io.File;

public class DeleteVideoTask extends AsyncTask<Void, Void, Void> {
    public final CameraShowVideoActivity activity;

    public DeleteVideoTask(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... args) {
        // Delegates to deleteVideoFile and ignores the arguments.
        return deleteVideoFile(args);
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Failures around the dialog are swallowed so that finishing the activity below still
        // runs.
        try {
            if (CameraShowVideoActivity.getExitDialog(this.activity) != null && CameraShowVideoActivity.getExitDialog(this.activity).isShowing()) {
                CameraShowVideoActivity.getExitDialog(this.activity).dismiss();
            }
        } catch (Exception ignored) {
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, R.anim.anim_nodeyond_hold);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog is shown only when it exists and is not already visible, and any failure
            // is ignored so the delete still proceeds.
            if (CameraShowVideoActivity.getExitDialog(this.activity) != null && !CameraShowVideoActivity.getExitDialog(this.activity).isShowing()) {
                CameraShowVideoActivity.getExitDialog(this.activity).show();
            }
        } catch (Exception ignored) {
        }
    }

    public Void deleteVideoFile(Void... unusedVoid) {
        // Locks on the activity class so that two delete tasks cannot run the query-and-delete
        // sequence at the same time.
        synchronized (CameraShowVideoActivity.class) {
            Cursor cursor = null;
            try {
                File videofile = new File(CameraShowVideoActivity.getMediaPath(this.activity));
                if (videofile.exists()) {
                    // Remove the matching media store entry before deleting the file itself
                    String[] projection = new String[]{"_id", "_data"};
                    cursor = this.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                    if (cursor != null) {
                        // Walks every external video row and deletes, by its _id, only the first
                        // row whose _data equals the file path exactly. With no match the store is
                        // left unchanged.
                        while (cursor.moveToNext()) {
                            String data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            if (data != null && data.equals(videofile.getPath())) {
                                this.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + cursor.getString(cursor.getColumnIndexOrThrow("_id")), null);
                                break;
                            }
                        }
                        cursor.close();
                    }
                    new CameraShowVideoActivity.MediaScanHelper(this.activity.getApplicationContext(), videofile.getPath());
                    // The boolean result of the file delete is ignored.
                    videofile.delete();
                }
            } catch (Exception ignored) {
                // Any failure, including a missing _data or _id column, ends the work silently.
                // The cursor is closed here because the normal close may have been skipped.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
