/*
 * Builds and shows a dialog of details for the newest image in the shared images store. On click
 * it records the activity bitmap's width and height, queries MediaStore for the image with the
 * latest DATE_TAKEN, and keeps its name, date, size and path on the activity through static
 * setters. It then inflates the detail layout, fills six text views with label and value pairs
 * read back through the getters, and shows the dialog with an ok view that dismisses it. Because
 * values pass through activity state, a skipped step leaves the last stored value to be shown.
 */
package app.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import app.analytics.AnalyticsHelper;
import app.res.LayoutRes;
import camera.editor.artist.cam.R;

public class ShowImageDetailOnClickListener implements View.OnClickListener {
    public final ImageSingleSelectorActivity activity;

    public ShowImageDetailOnClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Width and height are refreshed only when a bitmap exists; otherwise the strings stored
        // earlier stay and are shown.
        if (ImageSingleSelectorActivity.getBitmap(activity) != null) {
            // The width string is stored through setCropPath and the height through setFolderPath;
            // the width and height rows read them back from those getters.
            ImageSingleSelectorActivity.setCropPath(activity, String.valueOf(ImageSingleSelectorActivity.getBitmap(activity).getWidth()));
            ImageSingleSelectorActivity.setFolderPath(activity, String.valueOf(ImageSingleSelectorActivity.getBitmap(activity).getHeight()));
        }
        // Order matters: index 4, DATE_TAKEN, names the sort column in the query below.
        String[] IMAGE_PROJECTION = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN,
        };

        Cursor cursor;
        // Sorting by DATE_TAKEN descending puts the most recently taken image in the first row; a
        // null cursor skips the reads and builds the dialog from earlier values.
        cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null,
                null, IMAGE_PROJECTION[4] + " DESC");
        if (cursor != null) {
            // An empty result closes the cursor and returns, so no dialog is shown when there are
            // no images.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            // Every column is read as a string, so DATE_TAKEN and SIZE keep their numeric text
            // until Long.valueOf parses it; getColumnIndexOrThrow throws if a column is absent.
            ImageSingleSelectorActivity.setLastPath(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
            ImageSingleSelectorActivity.setLastTitle(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
            ImageSingleSelectorActivity.setTempPath(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
            ImageSingleSelectorActivity.setCameraPath(activity, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            // Closed only after all four reads, since getString needs the cursor open on the
            // current row.
            cursor.close();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // With a null root, View.inflate returns the layout's own root view, which becomes the
        // dialog content.
        View contentView = View.inflate(activity, LayoutRes.dialog_image_detail, null);
        builder.setView(contentView);
        final TextView title = (TextView) contentView.findViewById(R.id.title);
        final TextView time = (TextView) contentView.findViewById(R.id.time);
        final TextView width = (TextView) contentView.findViewById(R.id.width);
        final TextView height = (TextView) contentView.findViewById(R.id.height);
        final TextView size = (TextView) contentView.findViewById(R.id.size);
        final TextView path = (TextView) contentView.findViewById(R.id.path);
        final LinearLayout ok = (LinearLayout) contentView.findViewById(R.id.ok);
        String lastPath = ImageSingleSelectorActivity.getLastPath(activity);
        // Cuts the name at its last dot, so photo.jpg shows as photo and photo.v2.jpg as photo.v2;
        // a name without a dot is kept whole.
        if (lastPath != null && lastPath.lastIndexOf(".") >= 0) {
            ImageSingleSelectorActivity.setLastPath(activity, lastPath.substring(0, lastPath.lastIndexOf(".")));
        }
        StringBuilder titleText = new StringBuilder();
        // Each row passes a label id, its builder and the " : " separator to appendString, then
        // appends the value and sets the text.
        AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_title, titleText, " : ");
        title.setText(titleText.append(ImageSingleSelectorActivity.getLastPath(activity)).toString());
        StringBuilder timeText = new StringBuilder();
        AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_time, timeText, " : ");
        String lastTitle = ImageSingleSelectorActivity.getLastTitle(activity);
        // DATE_TAKEN holds milliseconds since the epoch, parsed to a Long and formatted with the
        // activity's date format; when it is null the row shows only the label.
        if (lastTitle != null) {
            timeText.append(ImageSingleSelectorActivity.getDateFormat(activity).format(Long.valueOf(lastTitle)));
        }
        time.setText(timeText.toString());
        StringBuilder widthText = new StringBuilder();
        AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_width, widthText, " : ");
        width.setText(widthText.append(ImageSingleSelectorActivity.getCropPath(activity)).toString());
        StringBuilder heightText = new StringBuilder();
        AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_height, heightText, " : ");
        height.setText(heightText.append(ImageSingleSelectorActivity.getFolderPath(activity)).toString());
        // SIZE is in bytes and integer division rounds down: above 1024 KB it shows whole MB,
        // otherwise whole KB. For example 3,500,000 bytes is 3417 KB, so it shows 3 MB; 500,000
        // bytes shows 488 KB; exactly 1,048,576 bytes is 1024 KB, not above 1024, so it shows 1024
        // KB.
        if (Long.valueOf(ImageSingleSelectorActivity.getTempPath(activity)) / 1024 > 1024) {
            StringBuilder sizeText = new StringBuilder();
            AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_size, sizeText, " : ");
            size.setText(sizeText.append(Long.valueOf(ImageSingleSelectorActivity.getTempPath(activity)) / 1024 / 1024).append(" MB").toString());
        } else {
            StringBuilder sizeText = new StringBuilder();
            AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_size, sizeText, " : ");
            size.setText(sizeText.append(Long.valueOf(ImageSingleSelectorActivity.getTempPath(activity)) / 1024).append(" KB").toString());
        }
        StringBuilder pathText = new StringBuilder();
        AnalyticsHelper.appendString(activity.getResources(), ResourceIds.image_path, pathText, " : ");
        path.setText(pathText.append(ImageSingleSelectorActivity.getCameraPath(activity)).toString());
        // The dialog is created before the ok listener is attached because that listener needs the
        // dialog instance to dismiss it.
        final Dialog dialog = builder.create();
        // This listener goes in as the first argument, which DismissDialogOnClickListener does not
        // keep.
        ok.setOnClickListener(new DismissDialogOnClickListener(this, dialog));
        builder.setCancelable(true);

        dialog.show();
    }
}
