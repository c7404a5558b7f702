/*
 * Copies every image and video selected in the production grid into the shared
 * ImageLauncher.selectedImages favorites list, then leaves selection mode. Each selected path
 * becomes a new Image that carries the path and the DATE_ADDED value read from MediaStore, plus
 * DURATION for videos. Once all items are appended, the toolbar returns to its normal state, the
 * adapter's selection is cleared, the grid is reloaded and the favorites list is de-duplicated.
 * Clicks share a 500 ms throttle timestamp with the other ImageProductionActivity listeners.
 */
package app.editor.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import app.camera.catalog.ImageLauncher;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

public class AddAllToFavoritesListener implements View.OnClickListener{
    public final ImageProductionActivity activity;

    public AddAllToFavoritesListener(ImageProductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored unless more than 500 ms have passed since the last accepted click
        // on this activity. For example, a click at 1000 ms followed by one at 1300 ms drops the
        // second. The timestamp is refreshed only when a click is accepted.
        if (System.currentTimeMillis() - ImageProductionActivity.getLastUpdateTime(activity) > 500) {
            ArrayList<Image> favorites = ImageProductionActivity.getImageAdapter(activity).getSelectedImages();
            if (favorites != null) {
                if (favorites.size() > 0) {
                    int size = favorites.size();
                    for (int i = 0; i < size; i++) {
                        // A new Image is built rather than adding the adapter's object, so only
                        // the path, date and size fields are carried over.
                        Image image = new Image();
                        image.setPath(favorites.get(i).getPath());
                        // Any path that contains ".mp4" anywhere is treated as a video and looked
                        // up in the video table; every other path goes to the image table.
                        if (favorites.get(i).getPath().contains(".mp4")) {
                            String[] media_proj = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
                            // The query has no selection, so it walks the whole video table and
                            // compares DATA to this path. With several matches the last row wins;
                            // with none, date_added and duration stay 0.
                            Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media_proj, null, null, null);
                            File file = new File(favorites.get(i).getPath());
                            long duration = 0L;
                            long date_added = 0L;
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                    if (file.getPath().equals(path)) {
                                        date_added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                                        duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                    }
                                }
                                cursor.close();
                            }
                            image.setDateAdded(date_added);
                            // The video's duration is stored in the size field.
                            image.setSize(duration);
                            ImageLauncher.selectedImages.add(image);
                        } else {
                            // A failure on one image is swallowed so the remaining items are still
                            // processed.
                            try {
                                String[] media_proj = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
                                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media_proj, null, null, null);
                                File file = new File(favorites.get(i).getPath());
                                long date_added = 0L;
                                if (cursor != null) {
                                    try {
                                        while (cursor.moveToNext()) {
                                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                            if (path.equals(file.getPath())) {
                                                date_added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                                            }
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                }
                                image.setDateAdded(date_added);
                                // Images always carry size 0.
                                image.setSize(0L);
                                // Appended without a duplicate check; repeated paths are handled
                                // by removeDuplicatesFrom after the loop.
                                ImageLauncher.selectedImages.add(image);
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // The toolbar and adapter are reset only when at least one item was selected;
                    // an empty or null selection leaves selection mode as it was.
                    ImageProductionActivity.getBackButton(activity).setVisibility(View.VISIBLE);
                    ImageProductionActivity.getCloseButton(activity).setVisibility(View.GONE);
                    ImageProductionActivity.getShareImage(activity).setVisibility(View.GONE);
                    ImageProductionActivity.getDeleteImage(activity).setVisibility(View.GONE);
                    ImageProductionActivity.getFavoriteImage(activity).setVisibility(View.GONE);
                    ImageProductionActivity.getImageAdapter(activity).selectionMode = false;
                    ImageProductionActivity.getImageAdapter(activity).setCheckedPositions(null);
                    ImageProductionActivity.getImageAdapter(activity).notifyDataSetChanged();
                    ImageProductionActivity.getImageAdapter(activity).clearSelection();
                    ImageProductionActivity.reloadImages(activity);
                    // Called once, after every item has been appended, and its result becomes the
                    // shared favorites list.
                    ImageLauncher.selectedImages = ImageProductionActivity.removeDuplicatesFrom(activity, ImageLauncher.selectedImages);

                }
            }
            ImageProductionActivity.setLastUpdateTime(activity, System.currentTimeMillis());
        }
    }
}
