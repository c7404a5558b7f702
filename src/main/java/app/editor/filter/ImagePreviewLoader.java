package app.editor.filter;

import android.graphics.BitmapFactory;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetec.editimagesingleselector.entry.Image;

import e.g.a.d_2;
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
    public void onImageZoom(Image image, int position) {
        String path = image.getPath();
        d_2 request = e.g.a.k.a(activity)
                .a(path);
        // The preview request skips disk caching and loads into the confirm button view.
        request.a(DiskCacheStrategy.NONE);
        request.d();
        request.a(EditImageSelectActivity.getConfirmButton(activity));
        // ShowImageInfoClick reads width and height from this bitmap. A file that fails to decode
        // leaves null, which that listener skips.
        EditImageSelectActivity.setCachedBitmap(activity, BitmapFactory.decodeFile(path));
        EditImageSelectActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
    }
}
