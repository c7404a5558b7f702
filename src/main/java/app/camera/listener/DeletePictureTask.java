/*
 * Deletes the picture shown by CameraShowPictureActivity off the UI thread and then closes that
 * activity. The background step removes the matching MediaStore image row, builds a MediaScanner
 * for the path and deletes the file. The activity's exit dialog is shown in onPreExecute and
 * dismissed in onPostExecute, so it covers the whole background step. Exceptions in the background
 * are swallowed, and the activity finishes either way.
 */
package app.camera.listener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraShowPictureActivity;

import java.io.File;

/**
 * 删除图片异步任务
 */
public class DeletePictureTask extends AsyncTask<Void, Void, Void> {
    public final CameraShowPictureActivity activity;

    public DeletePictureTask(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            File file = new File(CameraShowPictureActivity.getImagePath(activity));
            // When the file is already gone nothing is touched, but onPostExecute still closes the
            // activity.
            if (file.exists()) {
                String[] projection = new String[]{"_id", "_data"};
                ContentResolver contentResolver = activity.getContentResolver();
                // Reads every external image row with no selection and matches the path in Java,
                // so the cost grows with the size of the image library.
                Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                if (cursor != null) {
                    try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // Only the first row whose _data equals file.getPath() exactly is deleted,
                        // and the loop stops there.
                        if (path != null && path.equals(file.getPath())) {
                            String _id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + _id, null);
                            break;
                        }
                    }
                    } finally {
                        // Closing in finally releases the cursor even when getColumnIndexOrThrow
                        // or delete throws inside the loop.
                        cursor.close();
                    }
                }

                new CameraShowPictureActivity.MediaScanner(activity.getApplicationContext(), file.getPath());
                file.delete();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            if (CameraShowPictureActivity.getExitDialog(activity) != null && CameraShowPictureActivity.getExitDialog(activity).isShowing()) {
                CameraShowPictureActivity.getExitDialog(activity).dismiss();
            }
        } catch (Exception ignored) {
        }

        // Runs whether or not the deletion succeeded, leaving the screen with a slide-fade exit
        // animation.
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_fade_out);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        try {
            // The dialog is shown only if it exists and is not already showing, and any failure to
            // show it is ignored.
            if (CameraShowPictureActivity.getExitDialog(activity) != null && !CameraShowPictureActivity.getExitDialog(activity).isShowing()) {
                CameraShowPictureActivity.getExitDialog(activity).show();
            }
        } catch (Exception ignored) {
        }

    }
}
