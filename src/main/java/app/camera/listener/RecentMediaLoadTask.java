/*
 * Builds a thumbnail of the newest photo or video. doInBackground reads images and videos from the
 * external MediaStore into one list, orders it with Image's comparator and takes the first entry
 * after reversing. It then decodes either a downsampled image or a video frame, with a different
 * path from API 29 on. onPostExecute, on the main thread, clears the touch controller's pending
 * task and hands the bitmap to the activity, or resets the last-photo view when there is none.
 */
package app.camera.listener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import b.x.ka;
import com.camera.function.main.ui.CameraMainActivity;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentMediaLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final CameraMainActivity activity;

    public RecentMediaLoadTask(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public Bitmap doInBackground(Void... unused) {
        try {
            Uri extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver cr = activity.getApplicationContext().getContentResolver();

            // Images with size 0 are skipped; the rest enter the list with a duration of 0.
            Cursor imageCursor = cr.query(extUri, new String[]{
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.ImageColumns._ID,}, null, null, "date_added DESC");

            List<Image> mediaItems = new ArrayList<>();

            if (imageCursor != null) {
                while (imageCursor.moveToNext()) {
                    String path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    String name = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    long added = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                    long size = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    if (size > 0) {
                        Image item = new Image(path, added, name, 0L);
                        mediaItems.add(item);
                    }
                }
                imageCursor.close();
            }

            Cursor videoCursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DURATION,}, null, null, "date_added DESC");

            if (videoCursor != null) {
                while (videoCursor.moveToNext()) {
                    String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    long added = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    long duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                    // Videos are kept only with a positive duration, so entries reporting 0 are
                    // dropped.
                    if (duration > 0) {
                        Image item = new Image(path, added, name, duration);
                        mediaItems.add(item);
                    }
                }
                videoCursor.close();
            }

            // Image doubles as the comparator, and the entry at index 0 after sorting and
            // reversing is the only one decoded.
            Collections.sort(mediaItems, new Image());
            Collections.reverse(mediaItems);
            if (!mediaItems.isEmpty()) {
                String target = mediaItems.get(0).getPath();

                // When ka.f accepts the path, it is decoded as an image with inSampleSize 4,
                // giving a quarter of each dimension. Below API 29 the decoded bitmap goes through
                // processBitmap; from 29 on, ka.a loads it instead.
                if (ka.f(target)) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 4;

                    if (Build.VERSION.SDK_INT >= 29) {
                        return ka.a(activity, target, opts);
                    }
                    Bitmap rawBmp = BitmapFactory.decodeFile(target, opts);
                    return CameraMainActivity.processBitmap(activity, rawBmp, target);
                }

                // From API 29 the frame at one second (the time is in microseconds) is read
                // through the URI from ka.c. If no frame comes back, there is a single retry after
                // 500 ms.
                if (Build.VERSION.SDK_INT >= 29) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(activity, ka.c(activity, target));
                    Bitmap frame = mmr.getFrameAtTime(1000000, 2);
                    mmr.release();
                    if (frame == null) {
                        Thread.sleep(500);
                        MediaMetadataRetriever mmr2 = new MediaMetadataRetriever();
                        mmr2.setDataSource(activity, ka.c(activity, target));
                        frame = mmr2.getFrameAtTime(1000000, 2);
                        mmr2.release();
                    }
                    return frame;
                }

                // Before API 29 a micro thumbnail is tried first, then a frame from the retriever.
                // If both fail, the pair is tried once more after a 500 ms sleep, which blocks
                // only this background thread.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(target, MediaStore.Video.Thumbnails.MICRO_KIND);
                if (thumb == null) {
                    MediaMetadataRetriever mmr_29 = new MediaMetadataRetriever();
                    mmr_29.setDataSource(target);
                    thumb = mmr_29.getFrameAtTime(1000000, 2);
                    mmr_29.release();
                }

                if (thumb == null) {
                    Thread.sleep(500);
                    thumb = ThumbnailUtils.createVideoThumbnail(target, MediaStore.Video.Thumbnails.MICRO_KIND);
                    if (thumb == null) {
                        MediaMetadataRetriever mmr3 = new MediaMetadataRetriever();
                        mmr3.setDataSource(target);
                        thumb = mmr3.getFrameAtTime(1000000, 2);
                        mmr3.release();
                    }
                }

                return thumb;
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
        // Any exception or OutOfMemoryError, an empty list, or a missing frame all end in null,
        // which onPostExecute treats as no media.
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // The touch controller's pending task is cleared before either result is delivered,
        // whenever a controller exists.
        if (CameraMainActivity.getTouchController(activity) != null) {
            CameraMainActivity.getTouchController(activity).pendingTask = null;
        }
        // Both outcomes end with onSavingImage(false); only a null result resets the last-photo
        // view instead of showing a bitmap.
        if (bitmap != null) {
            activity.onPhotoReady(bitmap);
            activity.onSavingImage(false);
        } else {
            CameraMainActivity.resetLastPhotoView(activity);
            activity.onSavingImage(false);
        }
    }
}
