/*
 * Swaps the activity's main image view for the ColorMatrixFragment's image view, passing it the
 * main bitmap and the rect the main view currently draws that bitmap in.
 */
package app.crop;

import android.view.View;

public class ShowBitmapRunnable implements Runnable {

    public final ColorMatrixFragment host;

    public ShowBitmapRunnable(ColorMatrixFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Nothing happens until both a bitmap and its on-screen rect exist, so the main view stays
        // visible.
        if(ColorMatrixFragment.getEditActivity(host).mainBitmap == null || ColorMatrixFragment.getEditActivity(host).mainImageView.getBitmapRect() == null) {
            return;
        }
        ColorMatrixFragment.getEditActivity(host).mainImageView.setVisibility(View.GONE);
        ColorMatrixFragment.getImageView(host).setBitmap(ColorMatrixFragment.getEditActivity(host).mainBitmap, ColorMatrixFragment.getEditActivity(host).mainImageView.getBitmapRect());
        ColorMatrixFragment.getImageView(host).setVisibility(View.VISIBLE);
    }
}
