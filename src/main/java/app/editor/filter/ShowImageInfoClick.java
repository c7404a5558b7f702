/*
 * Click listener that gathers image details and shows them in a dialog. Width and height of the
 * activity's cached bitmap, when present, go into the current and preview path fields; the newest
 * media store image, ordered by date taken, supplies its name, date, size and data path for the
 * other fields. Each value is shown after a label string, and the dialog's confirm layout
 * dismisses it.
 */
package app.editor.filter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import camera.editor.artist.cam.R;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Shows a dialog with details of the most recently taken image
 */
public class ShowImageInfoClick implements View.OnClickListener {
    public final EditImageSelectActivity activity;

    public ShowImageInfoClick(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a cached bitmap the two fields keep the values they held before this click.
        if (EditImageSelectActivity.getCachedBitmap(activity) != null) {
            EditImageSelectActivity.setCurrentPath(activity,
                    String.valueOf(EditImageSelectActivity.getCachedBitmap(activity).getWidth()));
            EditImageSelectActivity.setPreviewPath(activity,
                    String.valueOf(EditImageSelectActivity.getCachedBitmap(activity).getHeight()));
        }

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN
        };
        // Sorting by DATE_TAKEN descending puts the latest image in the first row, and only that
        // row is read.
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            // An empty result closes the cursor and returns without a dialog; a null cursor skips
            // the reads but still shows the dialog with the earlier values.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            // Every column, the numeric date and size included, is read as a string and parsed
            // only when displayed.
            EditImageSelectActivity.setCameraPath(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
            EditImageSelectActivity.setTmpPath3(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
            EditImageSelectActivity.setTmpPath(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
            EditImageSelectActivity.setTmpPath2(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            cursor.close();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = View.inflate(activity, 2131492960, null);
        builder.setView(view);
        final TextView title = (TextView) view.findViewById(R.id.title);
        final TextView time = (TextView) view.findViewById(R.id.time);
        final TextView path = (TextView) view.findViewById(R.id.path);
        final TextView previewpath = (TextView) view.findViewById(R.id.previewpath);
        final TextView tmpfilepath = (TextView) view.findViewById(R.id.tmpfilepath);
        final TextView tmpfilepath2 = (TextView) view.findViewById(R.id.tmpfilepath2);
        final LinearLayout filterok = (LinearLayout) view.findViewById(R.id.filterok);
        // Strips the last extension from the display name, so IMG_01.jpg becomes IMG_01; a name
        // without a dot is left unchanged.
        if (EditImageSelectActivity.getCameraPath(activity).lastIndexOf(".") >= 0) {
            EditImageSelectActivity.setCameraPath(activity,
                    EditImageSelectActivity.getCameraPath(activity)
                            .substring(0, EditImageSelectActivity.getCameraPath(activity).lastIndexOf(".")));
        }
        title.setText(activity.getResources().getString(2131689689) + " : " +
                EditImageSelectActivity.getCameraPath(activity));
        if (EditImageSelectActivity.getTmpPath3(activity) != null) {
            // The date-taken string is parsed as epoch milliseconds and formatted with the
            // activity's date format.
            time.setText(activity.getResources().getString(2131689688) + " : " +
                    EditImageSelectActivity.getDateFormat(activity).format(
                            Long.valueOf(EditImageSelectActivity.getTmpPath3(activity))));
        }
        path.setText(activity.getResources().getString(2131689690) + " : " +
                EditImageSelectActivity.getCurrentPath(activity));
        previewpath.setText(activity.getResources().getString(2131689679) + " : " +
                EditImageSelectActivity.getPreviewPath(activity));
        // Size is in bytes and shown in whole MB above 1024 KB, else in whole KB, both by integer
        // division: 3,500,000 bytes is 3417 KB and shows 3 MB, 500,000 bytes shows 488 KB, and
        // exactly 1,048,576 bytes shows 1024 KB.
        if (((Long.valueOf(EditImageSelectActivity.getTmpPath(activity)) / 1024) > 1024)) {
            tmpfilepath.setText(
                    activity.getResources().getString(2131689687) + " : " +
                            Long.valueOf(EditImageSelectActivity.getTmpPath(activity)) / 1024 / 1024 + " MB");
        } else {
            tmpfilepath.setText(
                    activity.getResources().getString(2131689687) + " : " +
                            Long.valueOf(EditImageSelectActivity.getTmpPath(activity)) / 1024 + " KB");
        }

        tmpfilepath2.setText(
                activity.getResources().getString(2131689682) + " : " + EditImageSelectActivity.getTmpPath2(activity));
        final Dialog dialog = builder.create();
        // The listener holds this created dialog instance, so the confirm layout closes exactly
        // the dialog shown below.
        filterok.setOnClickListener(new DismissDialogClick(this, dialog));
        builder.setCancelable(true);
        dialog.show();
    }
}
