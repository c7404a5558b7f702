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
        // Needs the main image laid out. If the rect is null, nothing changes and the main image
        // stays visible.
        RectF rectF = RotateFragment.getEditActivity(owner).mainImageView.getBitmapRect();
        if (rectF != null) {
            RotateFragment.setCropRect(owner, rectF);
            RotateFragment.getEditActivity(owner).rotatePanel.setBitmapRectF(rectF);
            RotateFragment.getEditActivity(owner).rotatePanel.setImage(RotateFragment.getEditActivity(owner).mainBitmap);
            RotateFragment.getEditActivity(owner).mainImageView.setVisibility(View.GONE);
            RotateFragment.getEditActivity(owner).rotatePanel.setVisibility(View.VISIBLE);

            // Stores the crop rect's width and height from the rect taken above. setCropRect must
            // run first, because getCropRect is read here.
            RotateFragment.setInitialScale(owner, RotateFragment.getCropRect(owner).width());
            RotateFragment.setCurrentScale(owner, RotateFragment.getCropRect(owner).height());

            RotateFragment.getEditActivity(owner).rotateControls.setVisibility(View.VISIBLE);
            // The seek bar is set to 45 each time this setup runs.
            RotateFragment.getEditActivity(owner).rotateSeekBar.setProgress(45);
            RotateFragment.getEditActivity(owner).rotatePanel.postInvalidate();
        }
    }
}
