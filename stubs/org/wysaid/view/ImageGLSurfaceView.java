// Stand-in for wysaid's ImageGLSurfaceView (android-gpuimage-plus), an OpenGL renderer with native
// filters that is not available here. It shows the bitmap it is given, keeps the filter rule and
// intensity it is told, and hands back the bitmap it was given as the result: no filter is drawn.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap image;
    public String filterConfig = "";
    public float filterIntensity = 1.0F;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The callback runs once the view is on screen, as the surface is then made. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        post(callback::surfaceCreated);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(image);
    }
}
