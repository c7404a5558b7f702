/*
 * Zoom callback that previews a chosen image: Glide loads the file path, center-cropped and
 * without disk caching, into the view from getConfirmButton, the file is also decoded into the
 * activity's cached bitmap, and the bottom bar is shown.
 */
package app.editor.filter;

import android.graphics.BitmapFactory;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import app.picker.adapter.ImageAdapter;

/**
 * Shows preview when user zooms an image
 */
public class ImagePreviewLoader implements ImageAdapter.ImageZoomListener {
    public final EditImageSelectActivity activity;

    public ImagePreviewLoader(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showImage(Image image, int position) {
        String path = image.getPath();
        DrawableTypeRequest request = Glide.with(activity)
                .load(path);
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.centerCrop();
        request.into(EditImageSelectActivity.getConfirmButton(activity));
        // ShowImageInfoClick later reads width and height from this cached bitmap; decodeFile
        // returns null when the file cannot be decoded.
        EditImageSelectActivity.setCachedBitmap(activity, BitmapFactory.decodeFile(path));
        EditImageSelectActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
    }
}
