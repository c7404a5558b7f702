// Stand-in for wysaid's ImageGLSurfaceView (android-gpuimage-plus), an OpenGL renderer with native
// filters that is not available here. It shows the bitmap it is given and keeps the filter rule and
// intensity it is told. It knows only the rule forms the app gives, "@adjust saturation|brightness|
// contrast|exposure <value>", each as a colour matrix; the intensity mixes that matrix with no
// change (0 is the bitmap as given, 1 the full rule). The view shows the bitmap through the mixed
// matrix, and the result is the bitmap drawn through it. Any other rule leaves the bitmap as it is.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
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
        setColorFilter(new ColorMatrixColorFilter(filterMatrix()));
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        setColorFilter(new ColorMatrixColorFilter(filterMatrix()));
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        if (image == null) {
            callback.get(null);
            return;
        }
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filterMatrix()));
        new Canvas(result).drawBitmap(image, 0, 0, paint);
        callback.get(result);
    }

    /** The rule's matrix mixed with no change by the intensity. */
    private ColorMatrix filterMatrix() {
        ColorMatrix rule = new ColorMatrix();
        String[] parts = filterConfig.trim().split("\\s+");
        if (parts.length == 3 && parts[0].equals("@adjust")) {
            float value = Float.parseFloat(parts[2]);
            switch (parts[1]) {
                case "saturation":
                    rule.setSaturation(value);
                    break;
                case "brightness":
                    // value is a share of full white, added to each channel.
                    rule.set(new float[]{1, 0, 0, 0, value * 255, 0, 1, 0, 0, value * 255, 0, 0, 1, 0, value * 255, 0, 0, 0, 1, 0});
                    break;
                case "contrast":
                    // Each channel's distance from mid-grey is multiplied by value.
                    float offset = 128 * (1 - value);
                    rule.set(new float[]{value, 0, 0, 0, offset, 0, value, 0, 0, offset, 0, 0, value, 0, offset, 0, 0, 0, 1, 0});
                    break;
                case "exposure":
                    // value is in stops: each channel is multiplied by 2 to that power.
                    float gain = (float) Math.pow(2, value);
                    rule.setScale(gain, gain, gain, 1);
                    break;
                default:
                    break;
            }
        }
        float[] mixed = rule.getArray();
        float[] none = new ColorMatrix().getArray();
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = none[i] + (mixed[i] - none[i]) * filterIntensity;
        }
        return new ColorMatrix(mixed);
    }
}
