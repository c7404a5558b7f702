/*
 * Shows a large preview of an image tapped in the single selector grid. It loads the image into
 * the activity's preview view with Glide, gives the activity a decoded bitmap of the same image,
 * and makes the preview layout visible.
 */
package app.editor;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.image.singleselector.entry.Image;

import app.picker.adapter.ImageAdapter;

public class SingleImageZoomListener implements ImageAdapter.ImageZoomListener {
    public final ImageSingleSelectorActivity activity;

    public SingleImageZoomListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showImage(Image selectedImage, int position) {
        String path = selectedImage.getPath();
        // On Q and later the path is passed through ka.b for Glide and through ka.e for the
        // bitmap. Below Q the raw path goes to Glide and to BitmapFactory.decodeFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DrawableTypeRequest request = Glide.with(activity).load(ka.b(activity, path));
            // DiskCacheStrategy.NONE makes Glide decode from the source each time instead of
            // reusing a disk-cached copy.
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.centerCrop();
            request.into(ImageSingleSelectorActivity.getImageShowView(activity));
            ImageSingleSelectorActivity.setBitmap(activity, ka.e(activity, path));
        } else {
            DrawableTypeRequest request = Glide.with(activity).load(path);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.centerCrop();
            request.into(ImageSingleSelectorActivity.getImageShowView(activity));
            // decodeFile loads the image at full resolution, with no sampling options, and returns
            // null if it can't decode the file. That result is passed on as is.
            ImageSingleSelectorActivity.setBitmap(activity, BitmapFactory.decodeFile(path));
        }
        // The layout becomes visible at once, but Glide loads asynchronously, so the view may show
        // before the image arrives.
        ImageSingleSelectorActivity.getImageLayout(activity).setVisibility(View.VISIBLE);
    }
}
