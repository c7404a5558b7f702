/*
 * Runs after the user confirms deletion. For each selected image whose file still exists, it
 * removes the matching MediaStore row, creates a media-scan client for the path and deletes the
 * file. It then finishes the production activity with a fade and broadcasts
 * start_production_activity. The selection lives in the activity's image adapter: it is read at
 * the start and cleared at the end. Any exception anywhere in the sequence is caught and printed.
 * A failure part way through leaves earlier files deleted and skips the remaining steps.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;
import com.lanbetec.editimagesingleselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when the work below throws.
        dialog.dismiss();
        try {
            ArrayList<Image> selected = ImageProductionActivity.getImageAdapter(owner.activity).getSelectedImages();

            if (selected != null) {
                if (selected.size() > 0) {
                    int size = selected.size();
                    for (int i = 0; i < size; i++) {
                        File file = new File(selected.get(i).getPath());
                        // An image whose file is already gone is skipped entirely, with no
                        // MediaStore lookup.
                        if (file.exists()) {
                            // Remove the matching MediaStore row before deleting the file itself
                            String[] projection = {"_id", "_data"};
                            // The query has no selection, so every external image row is read and
                            // compared by path here. The loop stops at the first row whose _data
                            // matches.
                            Cursor cursor =
                                    owner.activity.getContentResolver()
                                            .query(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    projection,
                                                    null,
                                                    null, null);
                            if (cursor != null) {
                                try {
                                while (true) {
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                    String imagePath =
                                            cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                    // This is an exact string match against File.getPath(). For
                                    // example, a selected path /sdcard/a.jpg matches only a row
                                    // whose _data is exactly /sdcard/a.jpg.
                                    if (imagePath.equals(file.getPath())) {
                                        String id =
                                                cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                        owner.activity.getContentResolver().delete(
                                                MediaStore.Images
                                                        .Media.EXTERNAL_CONTENT_URI,
                                                "_id=" + id,
                                                null);
                                        break;
                                    }
                                }
                                } finally {
                                    // Closing in finally releases the cursor even if
                                    // getColumnIndexOrThrow throws for a missing column.
                                    cursor.close();
                                }
                            }
                            // The scan client is created for the path before the file is removed
                            // on the next line.
                            new ImageProductionActivity.MediaScanClient(owner.activity.getApplicationContext(), file.getPath());
                            file.delete();
                        }
                    }
                }
            }

            ArrayList<Image> images = ImageProductionActivity.getImageAdapter(owner.activity).getImageList();
            // When the adapter's list holds exactly one image, the activity just finishes with the
            // fade and the broadcast. Otherwise it also stores is_goto_gallery_from_production =
            // true in the default preferences first.
            if (images != null && images.size() == 1) {
                owner.activity.finish();
                // overridePendingTransition is called right after finish() so the fade applies to
                // this exit.
                owner.activity.overridePendingTransition(AnimRes.activity_production_alpha_in, AnimRes.activity_production_alpha_out);
                owner.activity.sendBroadcast(new Intent("start_production_activity"));
            }else{
                // commit() writes synchronously, so the flag is saved before finish() and the
                // broadcast run.
                PreferenceManager.getDefaultSharedPreferences(owner.activity).edit().putBoolean("is_goto_gallery_from_production", true).commit();
                owner.activity.finish();
                owner.activity.overridePendingTransition(AnimRes.activity_production_alpha_in, AnimRes.activity_production_alpha_out);
                owner.activity.sendBroadcast(new Intent("start_production_activity"));
            }

            // The selection is cleared only on the success path; if an earlier step throws, the
            // catch skips this line.
            ImageProductionActivity.getImageAdapter(owner.activity).clearSelectedImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
