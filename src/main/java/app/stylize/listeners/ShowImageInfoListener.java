/*
 * On a tap, stores picture details as strings in the activity's fields, then shows them in a
 * dialog. Width and height come from the cached bitmap. Name, date taken, byte size and data path
 * come from the first row of a media-store query sorted newest first. The dialog reads each value
 * back through the activity's getters, so the setters must run before it is built, and the OK
 * button only dismisses it.
 */
package app.stylize.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.editor.ResourceIds;
import app.res.LayoutRes;
import camera.editor.artist.cam.R;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * The picture-details dialog, as the single picker's: name, date taken, size and path of the
 * newest picture in the media store, with the width and height of the previewed picture. The path
 * fields of the activity hold these values as text.
 */
public class ShowImageInfoListener implements View.OnClickListener {
    public final StylizeImageSelectActivity activity;

    public ShowImageInfoListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no cached bitmap, the width and height fields keep whatever they held before.
        if (StylizeImageSelectActivity.getCachedBitmap(activity) != null) {
            // The width goes into the folder-name field and the height into the preview-path
            // field; the dialog later labels them as width and height.
            StylizeImageSelectActivity.setFolderName(activity, String.valueOf(StylizeImageSelectActivity.getCachedBitmap(activity).getWidth()));
            StylizeImageSelectActivity.setPreviewPath(activity, String.valueOf(StylizeImageSelectActivity.getCachedBitmap(activity).getHeight()));
        }
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA};
        // Only the first row is read, by column index in projection order: 0 is the name, 1 the
        // date, 2 the size and 3 the path.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // With no picture on the device there is nothing to describe.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        StylizeImageSelectActivity.setPhotoPath(activity, cursor.getString(0));
        StylizeImageSelectActivity.setAlbumPath(activity, cursor.getString(1));
        StylizeImageSelectActivity.setEditPath(activity, cursor.getString(2));
        StylizeImageSelectActivity.setCropPath(activity, cursor.getString(3));
        cursor.close();
        View view = View.inflate(activity, LayoutRes.dialog_image_detail, null);
        Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The extension is cut at the last dot, so photo.jpg gives photo; with no dot, lastIndexOf
        // is -1, Math.max clamps it to 0 and the name part is empty.
        String name = StylizeImageSelectActivity.getPhotoPath(activity);
        ((TextView) view.findViewById(R.id.title)).setText(activity.getString(ResourceIds.image_title) + " : " + name.substring(0, Math.max(0, name.lastIndexOf('.'))));
        ((TextView) view.findViewById(R.id.time)).setText(activity.getString(ResourceIds.image_time) + " : "
                + (StylizeImageSelectActivity.getAlbumPath(activity) == null ? ""
                : StylizeImageSelectActivity.getDateFormat(activity).format(Long.valueOf(StylizeImageSelectActivity.getAlbumPath(activity)))));
        ((TextView) view.findViewById(R.id.path)).setText(activity.getString(ResourceIds.image_width) + " : " + StylizeImageSelectActivity.getFolderName(activity));
        ((TextView) view.findViewById(R.id.previewpath)).setText(activity.getString(ResourceIds.image_height) + " : " + StylizeImageSelectActivity.getPreviewPath(activity));
        // Over 1024 KB the size is shown in MB, else in KB, both rounded down.
        long kb = Long.valueOf(StylizeImageSelectActivity.getEditPath(activity)) / 1024;
        ((TextView) view.findViewById(R.id.tmpfilepath)).setText(activity.getString(ResourceIds.image_size) + " : " + (kb > 1024 ? kb / 1024 + " MB" : kb + " KB"));
        ((TextView) view.findViewById(R.id.tmpfilepath2)).setText(activity.getString(ResourceIds.image_path) + " : " + StylizeImageSelectActivity.getCropPath(activity));
        // The lambda captures the dialog, which is created before this listener is set, so OK
        // closes this same dialog.
        view.findViewById(R.id.filterok).setOnClickListener(ok -> dialog.dismiss());
        dialog.show();
    }
}
