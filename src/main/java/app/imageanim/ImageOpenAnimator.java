/*
 * Runnable that plays the picture viewer's opening animation from a thumbnail rect to the full
 * view. It fades the background in and widens the view's mask from the thumbnail rect to the whole
 * view. It also moves the image from a matrix that places it over the thumbnail back to the
 * identity matrix, and each of the three runs for 200 ms. The thumbnail rect and matrix are kept
 * on the activity through its static setters. Any exception is caught and ignored, so steps that
 * already ran stay in effect.
 */
package app.imageanim;

import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.base.common.imageanim.PicViewActivity;
import com.base.common.imageanim.PinchImageView;

public class ImageOpenAnimator implements Runnable {

    public final PicViewActivity activity;
    public final Rect rect;
    public final ImageView.ScaleType scaleType;

    public ImageOpenAnimator(PicViewActivity activity, Rect rect, ImageView.ScaleType scaleType) {
        this.activity = activity;
        this.rect = rect;
        this.scaleType = scaleType;
    }

    @Override
    public void run() {
        try {
            PicViewActivity.getImageView(activity).setAlpha(1.0f);
            PicViewActivity.setBackgroundAnimator(activity, ObjectAnimator.ofFloat(PicViewActivity.getBackgroundView(activity), "alpha", new float[]{0.0f, 1.0f}));
            PicViewActivity.getBackgroundAnimator(activity).setDuration(200);
            PicViewActivity.getBackgroundAnimator(activity).start();

            PicViewActivity.setThumbRect(activity, new RectF(rect));
            // 第一次显示背景动画
            RectF bgTo = new RectF(0f, 0f,
                    PicViewActivity.getImageView(activity).getWidth(),
                    PicViewActivity.getImageView(activity).getHeight());
            // The zero-duration call comes first so the mask starts at the thumbnail rect before
            // the 200 ms call opens it to the whole view.
            PicViewActivity.getImageView(activity).animateMaskTo(PicViewActivity.getThumbRect(activity), 0);
            PicViewActivity.getImageView(activity).animateMaskTo(bgTo, 200);

            RectF imgFrom = new RectF();
            // Both rects place the same 100 by 100 size, once inside the thumbnail with its own
            // scale type and once fit-centered in the full view.
            PinchImageView.MathUtils.calculateScaledRect(new RectF(rect), 100, 100, scaleType, imgFrom);

            RectF imgTo = new RectF();
            PinchImageView.MathUtils.calculateScaledRect(new RectF(0, 0,
                    PicViewActivity.getImageView(activity).getWidth(),
                    PicViewActivity.getImageView(activity).getHeight()), 100, 100, ImageView.ScaleType.FIT_CENTER, imgTo);

            PicViewActivity.setThumbMatrix(activity, new Matrix());
            PinchImageView.MathUtils.calculateRectMatrix(imgTo, imgFrom, PicViewActivity.getThumbMatrix(activity));
            // Same jump-then-animate order as the mask: the image is set to the thumbnail matrix
            // at once, then eased back to the identity matrix.
            PicViewActivity.getImageView(activity).animateMatrixTo(PicViewActivity.getThumbMatrix(activity), 0);
            PicViewActivity.getImageView(activity).animateMatrixTo(new Matrix(), 200);
        } catch(Exception e) {
        }
    }
}
