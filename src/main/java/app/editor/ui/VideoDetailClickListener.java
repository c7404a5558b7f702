/*
 * Shows a details dialog for the activity's current video. On click it scans every video row in
 * external media storage. From the row whose path equals the activity's media path, it copies
 * title, date, size, duration and path into the activity's fields, then formats those fields into
 * the dialog's text rows. Width and height come from the activity rather than from the row. Any
 * exception ends the click with no dialog shown.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.singleselector.VideoActivity;

import android.app.AlertDialog;

import java.io.File;
import java.util.Date;


public class VideoDetailClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoDetailClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String[] mediaProjection = new String[]{BaseColumns._ID,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,MediaStore.Video.Media.WIDTH,MediaStore.Video.Media.HEIGHT,MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN};
            // Null selection arguments and a null sort order return all external video rows, so
            // the loop below does the matching.
            Cursor mediaCursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    mediaProjection, null, null, null);
            File file = new File(VideoActivity.getMediaFilePath(activity));
            if (mediaCursor != null) {
                while (mediaCursor.moveToNext()) {
                    String fileName = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // Only a row whose DATA path equals the file path writes into the activity;
                    // with no match, the fields keep whatever values they held before.
                    if (file.getPath().equals(fileName)) {
                        VideoActivity.setMediaTitle(activity, mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                        VideoActivity.setMediaDate(activity, mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN)));
                        VideoActivity.setMediaSize(activity, mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                        // The duration column is stored through setResumePosition and read back by
                        // getResumePosition for the duration row.
                        VideoActivity.setResumePosition(activity, mediaCursor.getLong(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                        // The DATA path is stored as the media format and shown as the path row.
                        VideoActivity.setMediaFormat(activity, mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                    }
                }
                mediaCursor.close();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View crtView = View.inflate(activity, LayoutIds.dialog_detail, null);
            builder.setView(crtView);

            TextView mediaTitle = crtView.findViewById(ViewIds.title);
            TextView mediaAddressTitle = crtView.findViewById(ViewIds.address);
            // The address row is hidden and the duration row is forced visible for videos.
            mediaAddressTitle.setVisibility(View.GONE);
            TextView mediaTime = crtView.findViewById(ViewIds.time);
            TextView mediaWidth = crtView.findViewById(ViewIds.width);
            TextView mediaHeight = crtView.findViewById(ViewIds.height);
            TextView videoDuration = crtView.findViewById(ViewIds.duration);
            videoDuration.setVisibility(View.VISIBLE);
            TextView mediaSize = crtView.findViewById(ViewIds.size);
            TextView mediaPath = crtView.findViewById(ViewIds.path);
            LinearLayout videoOk = crtView.findViewById(ViewIds.ok);

            // Strips only the last extension, so clip.final.mp4 becomes clip.final; a title with
            // no dot is kept whole.
            if (VideoActivity.getMediaTitle(activity) != null && VideoActivity.getMediaTitle(activity).contains(".")) {
                VideoActivity.setMediaTitle(activity, VideoActivity.getMediaTitle(activity).substring(0, VideoActivity.getMediaTitle(activity).lastIndexOf(".")));
            }
            mediaTitle.setText(activity.getResources().getString(ResourceIds.image_title) + ": " + VideoActivity.getMediaTitle(activity));

            try {
                // DATE_TAKEN is parsed as epoch milliseconds; a null or non-numeric value throws
                // NumberFormatException, and the row then shows failure instead.
                mediaTime.setText(activity.getResources().getString(ResourceIds.image_time) + ": " + VideoActivity.getDateFormat(activity).format(Long.valueOf(VideoActivity.getMediaDate(activity))));
            } catch (Resources.NotFoundException | NumberFormatException e) {
                mediaTime.setText(activity.getResources().getString(ResourceIds.image_time) + ": " + "failure");
            }

            // Width and height are rounded to whole numbers before display.
            mediaWidth.setText(activity.getResources().getString(ResourceIds.image_width) + ": " + Math.round(VideoActivity.getVideoWidth(activity)));
            mediaHeight.setText(activity.getResources().getString(ResourceIds.image_height) + ": " + Math.round(VideoActivity.getVideoHeight(activity)));

            // The millisecond duration is wrapped in a Date and formatted with the activity's time
            // format.
            videoDuration.setText(activity.getResources().getString(ResourceIds.video_duration) + ": " + VideoActivity.getTimeFormat(activity).format(new Date(VideoActivity.getResumePosition(activity))));

            if (VideoActivity.getMediaSize(activity) != null) {
                // Integer division picks the unit. 5,242,880 bytes is 5120 KB, which is above
                // 1024, so the row shows 5 MB. 1,048,576 bytes is exactly 1024 KB and stays in KB.
                // A non-numeric size throws, and no dialog appears.
                if ((Long.valueOf(VideoActivity.getMediaSize(activity)) / 1024) > 1024) {
                    mediaSize.setText(activity.getResources().getString(ResourceIds.image_size) + ": " + Long.valueOf(VideoActivity.getMediaSize(activity)) / 1024 / 1024 + " MB");
                } else {
                    mediaSize.setText(activity.getResources().getString(ResourceIds.image_size) + ": " + Long.valueOf(VideoActivity.getMediaSize(activity)) / 1024 + " KB");
                }
            } else {
                mediaSize.setText(activity.getResources().getString(ResourceIds.image_size) + ": " + "failure");
            }

            mediaPath.setText(activity.getResources().getString(ResourceIds.image_path) + ": " + VideoActivity.getMediaFormat(activity));
            Dialog dialog = builder.create();
            videoOk.setOnClickListener(new DialogDismissListener(this, dialog));
            // Back can cancel the dialog but a touch outside cannot, so it closes only by back or
            // the OK row.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
        }
    }
}
