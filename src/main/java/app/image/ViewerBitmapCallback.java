/*
 * BitmapCallback that, in forwardBitmap, passes each bitmap it receives to
 * EgMainActivity.handleBitmap together with the stored activity.
 */
package app.image;

import android.graphics.Bitmap;

import com.pencil.art.viewer.EgMainActivity;

public class ViewerBitmapCallback implements BitmapCallback {

    public final EgMainActivity activity;

    public ViewerBitmapCallback(EgMainActivity activity) {
        this.activity = activity;
    }

    public void forwardBitmap(Bitmap bitmap) {
        EgMainActivity.handleBitmap(activity, bitmap);
    }
}
