/*
 * Runnable that moves the RotateFragment into its rotate view once the main image reports a bitmap
 * rect: the rect is stored on the fragment and handed to the rotate panel with the main bitmap,
 * the main image is hidden in favor of the panel, and the rotate seek bar appears at progress 45.
 */
package app.crop;

import android.graphics.RectF;
import android.view.View;

public class ShowBitmapRectRunnable implements Runnable {

    public final RotateFragment owner;

    public ShowBitmapRectRunnable(RotateFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        RectF rectF = RotateFragment.getActivity(owner).mainImageView.getBitmapRect();
        // With a null rect nothing changes and the main image stays visible.
        if (rectF != null) {
            RotateFragment.setRectF(owner, rectF);
            RotateFragment.getActivity(owner).rotatePanel.setBitmapRectF(rectF);
            RotateFragment.getActivity(owner).rotatePanel.setScaledBitmap(RotateFragment.getActivity(owner).mainBitmap);
            RotateFragment.getActivity(owner).mainImageView.setVisibility(View.GONE);
            RotateFragment.getActivity(owner).rotatePanel.setVisibility(View.VISIBLE);

            // Stores the crop rect's width and height from the rect taken above. setRectF must
            // run first, because getRectF is read here.
            RotateFragment.setOldScale(owner, RotateFragment.getRectF(owner).width());
            RotateFragment.setCurScale(owner, RotateFragment.getRectF(owner).height());

            RotateFragment.getActivity(owner).rotateSeekbarLayout.setVisibility(View.VISIBLE);
            RotateFragment.getActivity(owner).rotateSeekBar.setProgress(45);
            // postInvalidate requests a redraw of the panel, which is safe to call from any
            // thread.
            RotateFragment.getActivity(owner).rotatePanel.postInvalidate();
        }
    }
}
