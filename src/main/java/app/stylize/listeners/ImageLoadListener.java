package app.stylize.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import app.picker.adapter.ImageAdapter;
import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * The zoom button of a cell: shows the picture large in the preview layer. The decoded bitmap is
 * kept for the picture-details dialog.
 */
public class ImageLoadListener implements ImageAdapter.ImageZoomListener {
    public final StylizeImageSelectActivity activity;

    public ImageLoadListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showImage(Image image, int position) {
        DrawableTypeRequest request = Glide.with(activity).load(image.getPath());
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.into(StylizeImageSelectActivity.getPreviewImage(activity));
        StylizeImageSelectActivity.setCachedBitmap(activity, BitmapFactory.decodeFile(image.getPath()));
        StylizeImageSelectActivity.getPreviewLayout(activity).setVisibility(View.VISIBLE);
    }
}
