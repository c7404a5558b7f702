/*
 * Toggles the image or video on the viewer's current page in or out of the shared
 * ImageLauncher.selectedImages favorites list. The page index picks the path from the activity's
 * path list. If that path is already a favorite, it is removed and the icon is reset. Otherwise a
 * new Image holding the path and its MediaStore DATE_ADDED (plus DURATION for videos) is appended,
 * the icon is filled, the activity's animation plays and a toast is shown. The imageChanged flag
 * records the last action and is read by ShowAlbumListener when leaving the viewer.
 */
package app.editor.ui;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.View;
import android.widget.Toast;

import app.camera.catalog.ImageLauncher;
import me.drakeet.support.toast.ToastCompat;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.entry.Image;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class FavoriteClickListener implements View.OnClickListener{
    public final ShowProductionImageActivity activity;

    public FavoriteClickListener(ShowProductionImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the 1000 ms throttle window with the other viewer listeners.
        if(System.currentTimeMillis()- ShowProductionImageActivity.getFileTime(activity) > 1000) {
            try {
                // The newuser_operation_para event is sent only while the "new_user_statistics"
                // preference is true, which is its default.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true)) {
                    MobclickAgent.onEvent(activity, "newuser_operation_para", "picture-favourate");
                }
                MobclickAgent.onEvent(activity, "gallery_clikc_collect");
                Image image = new Image();
                // The page value indexes the path list; a value outside 0 to size-1 makes the
                // click do nothing except update the timestamp.
                int current_pos = ShowProductionImageActivity.getScrollHelper(activity).page;
                if (current_pos >= 0 && current_pos < ShowProductionImageActivity.getImagePaths(activity).size()) {
                    // The chosen path is stored as the activity's current path, and every later
                    // comparison reads it back from there.
                    ShowProductionImageActivity.setCurrentPath(activity, ShowProductionImageActivity.getImagePaths(activity).get(current_pos));
                    image.setPath(ShowProductionImageActivity.getCurrentPath(activity));
                    if (ShowProductionImageActivity.getCurrentPath(activity).contains(".mp4")) {
                       String[] media_proj = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
                        // Whole-table scan with no break: the last row whose DATA equals the path
                        // supplies date_added and duration, and with no match both stay 0.
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media_proj, null, null, null);
                        long duration = 0;
                        long date_added = 0L;
                        File file = new File(ShowProductionImageActivity.getCurrentPath(activity));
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
                        // With an empty list the loop is skipped and the else branch adds
                        // directly; both branches add in the same way.
                        if (ImageLauncher.selectedImages.size() > 0) {
                            int size = ImageLauncher.selectedImages.size();
                            for (int i = 0; i < size; i++) {
                                // An exact path match means the item is already a favorite. For
                                // example, with [a.jpg, b.mp4] and current path b.mp4, index 1 is
                                // removed and the item is unfavorited.
                                if (ImageLauncher.selectedImages.get(i).getPath().equals(ShowProductionImageActivity.getCurrentPath(activity))) {
                                    ImageLauncher.selectedImages.remove(i);
                                    ShowProductionImageActivity.getFavoriteIcon(activity).setImageResource(DrawableIds.ic_favorite_default);
                                    ShowProductionImageActivity.setImageChanged(activity, false);
                                    // Returning here also skips the setFileTime call at the end,
                                    // so removing a favorite does not restart the 1000 ms window.
                                    return;
                                }
                            }
                            image.setDateAdded(date_added);
                            // The duration goes into the size field, as in the other favorites
                            // code.
                            image.setSize(duration);
                            ImageLauncher.selectedImages.add(image);
                            ShowProductionImageActivity.getFavoriteIcon(activity).setImageResource(DrawableIds.ic_favorite_select);
                            ShowProductionImageActivity.setImageChanged(activity, true);
                            // The animation and toast happen only when adding, never when
                            // removing.
                            activity.animateFavorite();
                            ToastCompat.makeText(activity, "Added to \"My Favorites\" folder", Toast.LENGTH_SHORT).show();
                        } else {
                            image.setDateAdded(date_added);
                            image.setSize(duration);
                            ImageLauncher.selectedImages.add(image);
                            ShowProductionImageActivity.getFavoriteIcon(activity).setImageResource(DrawableIds.ic_favorite_select);
                            ShowProductionImageActivity.setImageChanged(activity, true);
                            activity.animateFavorite();
                            ToastCompat.makeText(activity, "Added to \"My Favorites\" folder", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        String[] projection = {ImageColumns.DATA, ImageColumns.DATE_ADDED};
                        // The same whole-table DATA match, run on the images table and reading
                        // only DATE_ADDED.
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        long date_added = 0L;
                        File file = new File(ShowProductionImageActivity.getCurrentPath(activity));
                        if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(ImageColumns.DATA));
                            if (file.getPath().equals(path)) {
                                date_added = cursor.getLong(cursor.getColumnIndexOrThrow(ImageColumns.DATE_ADDED));
                             }
                        }
                        cursor.close();
                    }
                    if (ImageLauncher.selectedImages.size() > 0) {
                        int size = ImageLauncher.selectedImages.size();
                        for (int i = 0; i < size; i++) {
                            if (ImageLauncher.selectedImages.get(i).getPath().equals(ShowProductionImageActivity.getCurrentPath(activity))) {
                                ImageLauncher.selectedImages.remove(i);
                                ShowProductionImageActivity.getFavoriteIcon(activity).setImageResource(DrawableIds.ic_favorite_default);
                                ShowProductionImageActivity.setImageChanged(activity, false);
                                return;
                            }
                        }
                        image.setDateAdded(date_added);
                        // Images are stored with size 0.
                        image.setSize(0L);
                        ImageLauncher.selectedImages.add(image);
                        ShowProductionImageActivity.getFavoriteIcon(activity).setImageResource(DrawableIds.ic_favorite_select);
                        ShowProductionImageActivity.setImageChanged(activity, true);
                        activity.animateFavorite();
                        ToastCompat.makeText(activity, "Added to \"My Favorites\" folder", Toast.LENGTH_SHORT).show();
                    } else {
                        image.setDateAdded(date_added);
                        image.setSize(0L);
                        ImageLauncher.selectedImages.add(image);
                        ShowProductionImageActivity.getFavoriteIcon(activity).setImageResource(DrawableIds.ic_favorite_select);
                        ShowProductionImageActivity.setImageChanged(activity, true);
                        activity.animateFavorite();
                        ToastCompat.makeText(activity, "Added to \"My Favorites\" folder", Toast.LENGTH_SHORT).show();
                    }
                }
                }
            } catch (IllegalArgumentException ex) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing;
                // both catches only print the stack trace, and the timestamp is still updated.
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ShowProductionImageActivity.setFileTime(activity, System.currentTimeMillis());
        }
    }
}
