/*
 * Runnable that finishes an effect pass on the edit screen: it hides the progress view, then shows
 * the bitmap in the image view after processing and alpha steps. It changes views, so it must run
 * on the UI thread.
 */
package app.editor.filter;

import android.graphics.Bitmap;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

import bitmaputil.BitmapUtils;

/**
 * Applies the processed bitmap to the image view
 */
public class BitmapApplier implements Runnable {
    public final EditImageActivity.SketchEffectTask host;
    public final Bitmap bitmap;

    public BitmapApplier(EditImageActivity.SketchEffectTask host, Bitmap bitmap) {
        this.host = host;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        EditImageActivity.getProgressView(host.activity).setVisibility(View.GONE);
        // The bitmap goes through processBitmap first, and applyAlpha receives that result
        // together with the activity's current effect alpha.
        EditImageActivity.getImageView(host.activity).setImageBitmap(
                BitmapUtils.applyAlpha(EditImageActivity.processBitmap(host.activity, bitmap),
                        EditImageActivity.getEffectAlpha(host.activity)));
    }
}
