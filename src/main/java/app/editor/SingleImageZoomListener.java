package app.editor;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import b.x.ka;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.lanbetec.editimagesingleselector.entry.Image;

import app.picker.adapter.ImageAdapter;
import e.g.a.k;

public class SingleImageZoomListener implements ImageAdapter.ImageZoomListener {
    public final ImageSingleSelectorActivity activity;

    public SingleImageZoomListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the image into the preview view, stores a decoded bitmap on the activity, then shows
     * the preview layout.
     */
    @Override
    public void showImage(Image selectedImage, int position) {
        String path = selectedImage.getPath();
        // On Q and above the path goes through ka.b and ka.e; below Q the raw file path is used
        // for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            e.g.a.d_2 request = k.a(activity).a(ka.b(activity, path));
            request.a(DiskCacheStrategy.NONE);
            request.d();
            request.a(ImageSingleSelectorActivity.getImageShowView(activity));
            ImageSingleSelectorActivity.setBitmap(activity, ka.e(activity, path));
        } else {
            e.g.a.d_2 request = k.a(activity).a(path);
            request.a(DiskCacheStrategy.NONE);
            request.d();
            request.a(ImageSingleSelectorActivity.getImageShowView(activity));
            // decodeFile returns null when the file can't be decoded, so the stored bitmap may be
            // null.
            ImageSingleSelectorActivity.setBitmap(activity, BitmapFactory.decodeFile(path));
        }
        ImageSingleSelectorActivity.getImageLayout(activity).setVisibility(View.VISIBLE);
    }
}
