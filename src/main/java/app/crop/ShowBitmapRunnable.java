package app.crop;

import android.view.View;

public class ShowBitmapRunnable implements Runnable {

    public final ColorMatrixFragment host;

    public ShowBitmapRunnable(ColorMatrixFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Bails out until there is a bitmap and the main view has computed its bitmap rect, which
        // places the overlay.
        if(host.getEditImageActivity().mainBitmap == null || host.getEditImageActivity().mainImageView.getBitmapRect() == null) {
            return;
        }
        host.getEditImageActivity().mainImageView.setVisibility(View.GONE);
        host.getImageView().showBitmapInRect(host.getEditImageActivity().mainBitmap, host.getEditImageActivity().mainImageView.getBitmapRect());
        host.getImageView().setVisibility(View.VISIBLE);
    }
}
