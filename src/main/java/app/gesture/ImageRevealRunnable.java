/*
 * Plays the image viewer's opening animation: over 200 ms the picture grows from the thumbnail's
 * on-screen rectangle to the whole view while the background fades in. It reads and writes the
 * activity's picture view, background view, alpha animator, thumbnail rectangle and thumbnail
 * matrix through ImgViewActivity's static accessors. An exception at any step is caught, and the
 * steps after it do not run.
 */
package app.gesture;

import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.image.singleselector.imageanim.ImagePinchView;
import com.image.singleselector.imageanim.ImgViewActivity;

public class ImageRevealRunnable implements Runnable {
    public final ImgViewActivity activity;
    public final Rect rect;
    public final ImageView.ScaleType scaleType;

    public ImageRevealRunnable(ImgViewActivity activity, Rect rect, ImageView.ScaleType scaleType) {
        this.activity = activity;
        this.rect = rect;
        this.scaleType = scaleType;
    }

    @Override
    public void run() {
        try {
            // Makes the picture opaque before anything moves; the background fade then runs
            // alongside the mask and matrix animations, all lasting 200 ms.
            ImgViewActivity.getPicView(activity).setAlpha(1.0F);
            ImgViewActivity.setAlphaAnimator(activity, ObjectAnimator.ofFloat(ImgViewActivity.getBackgroundView(activity), "alpha", 0.0F, 1.0F));
            ImgViewActivity.getAlphaAnimator(activity).setDuration(200L);
            ImgViewActivity.getAlphaAnimator(activity).start();

            // Set the initial thumbnail rectangle
            ImgViewActivity.setThumbRect(activity, new RectF(rect));

            // Fit the thumbnail to the screen
            RectF screenRect = new RectF(0.0F, 0.0F, ImgViewActivity.getPicView(activity).getWidth(),
                    ImgViewActivity.getPicView(activity).getHeight());
            // The zero-duration call puts the mask on the thumbnail rectangle at once, so the 200
            // ms call grows it from there to the view's full size.
            ImgViewActivity.getPicView(activity).animateMaskTo(ImgViewActivity.getThumbRect(activity), 0L);
            ImgViewActivity.getPicView(activity).animateMaskTo(screenRect, 200L);

            // Create the thumbnail matrix and set its position on the screen
            RectF thumbRectF = new RectF();
            // Both rectangles are fitted with the same 100 by 100 arguments: the thumbnail with
            // its own scale type, the view with FIT_CENTER.
            ImagePinchView.MathUtils.fitRect(new RectF(rect), 100.0F, 100.0F, scaleType, thumbRectF);
            RectF screenRectF = new RectF();
            ImagePinchView.MathUtils.fitRect(new RectF(0.0F, 0.0F, ImgViewActivity.getPicView(activity).getWidth(),
                    ImgViewActivity.getPicView(activity).getHeight()), 100.0F, 100.0F, ImageView.ScaleType.FIT_CENTER, screenRectF);
            ImgViewActivity.setThumbMatrix(activity, new Matrix());
            // The thumb matrix comes from the two fitted rectangles. It is applied at once and
            // then animated to the identity matrix, so the image moves from the thumbnail's place
            // to its normal position in step with the mask.
            ImagePinchView.MathUtils.mapRectMatrix(screenRectF, thumbRectF, ImgViewActivity.getThumbMatrix(activity));
            ImgViewActivity.getPicView(activity).animateMatrixTo(ImgViewActivity.getThumbMatrix(activity), 0L);
            ImgViewActivity.getPicView(activity).animateMatrixTo(new Matrix(), 200L);
        } catch (Exception e) {
        }
    }
}
