/*
 * Builds the blur editing screen from the image bitmap and the bitmap kept as blurredBitmap. It
 * sizes a square drawing area to the display and creates a linear blur view with its guide line
 * and a radial blur view with its focus circle. It adds all four views hidden to the layout and
 * hands them to the two touch controllers. setMode then shows one blur view and starts that
 * controller's intro animation. updateBitmaps swaps in new bitmaps of the same size for both
 * controllers. The constructor must run before either method, since both use the views and
 * controllers it creates.
 */
package app.mivavan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.brinelin.imageeditlibrary.mivavan.LineView;
import com.brinelin.imageeditlibrary.mivavan.LinearBlurView;
import com.brinelin.imageeditlibrary.mivavan.RoundBlurView;
import com.brinelin.imageeditlibrary.mivavan.RoundView;

import camera.editor.artist.cam.R;
import app.camera.listener.CommonUtils;
import app.util.DensityUtil;

public class BlurEditor {
    public Context context;
    public Activity activity;

    public Bitmap bitmap;
    public Bitmap blurredBitmap;
    public RelativeLayout layout;

    public LinearBlurView linearBlurView;
    public RoundBlurView roundBlurView;
    public RoundView roundView;
    public LineView lineView;

    /**
     * Image rectangle after its longest side is fitted to maxSize; it is handed to the guide line
     * and focus circle views.
     */
    public RectF bounds;

    public MivaVanTouchListener roundController;
    public LinearController linearController;

    /**
     * Last value passed to setMode: 0 hides both blur views, 1 selects the linear blur and 2 the
     * radial one. The constructor starts it at 0.
     */
    public int mode;

    /**
     * Side in pixels of the square views; the constructor chooses it from the image's orientation.
     */
    public int size;
    public int maxSize;// longest side of the working image, in pixels
    /**
     * Ratio of size to maxSize. For example, a 1080-pixel-wide display with a landscape image
     * gives 1080 / 800 = 1.35; each view receives it together with maxSize.
     */
    public double scale;

    /**
     * Images taller than wide use the display height less 170 dp as the square side, so the area
     * fits vertically. All other images, square ones included, use the display width. Each
     * controller gets the same orientation flag so that its own size matches.
     */
    public BlurEditor(Activity act, Bitmap bitmap, Bitmap bitmap2) {
        activity = act;
        this.bitmap = bitmap;
        this.blurredBitmap = bitmap2;
        context = act.getApplicationContext();
        layout = (RelativeLayout) activity.findViewById(R.id.layout_blur);

        if (bitmap.getHeight() > bitmap.getWidth()) {
            roundController = new MivaVanTouchListener(context, true);
            linearController = new LinearController(context, true);

            mode = 0;
            size = CommonUtils.getDisplayHeight(context) - DensityUtil.dpToPx(170);
            maxSize = 800;
            scale =size/(maxSize+0.0);
        } else {
            roundController = new MivaVanTouchListener(context, false);
            linearController = new LinearController(context,  false);

            mode = 0;
            size =  CommonUtils.getDisplayWidth(context);
            maxSize = 800;
            scale = CommonUtils.getDisplayWidth(context)/(maxSize+0.0);
        }

        // Fits the bitmap to maxSize on its longer side using integer division: 4000 x 3000
        // becomes 800 x 600 and 3000 x 4000 becomes 600 x 800. A square image takes the else
        // branch and becomes 800 x 800.
        int width, height;
        if(bitmap.getWidth() > bitmap.getHeight()) {
            width = maxSize;
            height = maxSize * bitmap.getHeight() / bitmap.getWidth();
        } else {
            width = maxSize * bitmap.getWidth() / bitmap.getHeight();
            height = maxSize;
        }

        bounds = new RectF(0, 0, width, height);

        RelativeLayout.LayoutParams params;

        // Each view fills the same size-by-size square at the top of the layout and starts centred
        // at size / 2, unrotated, with radius size * 0.1875 (202.5 for size 1080). It stays GONE
        // until setMode shows it. Views added later sit above earlier ones, so each guide view
        // draws over its blur view.
        linearBlurView = new LinearBlurView(context, maxSize, scale);
        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearBlurView.setLayoutParams(params);
        linearBlurView.drawLinearBlur(1, size / 2, size / 2,0, size * 0.1875f, blurredBitmap, bitmap);
        linearBlurView.setVisibility(View.GONE);
        layout.addView(linearBlurView);

        lineView = new LineView(context, maxSize, scale);
        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lineView.setLayoutParams(params);
        lineView.setBound(bounds);
        lineView.drawLineBlur(size / 2, size / 2,0, size * 0.1875f);
        lineView.setVisibility(View.GONE);
        layout.addView(lineView);

        roundBlurView = new RoundBlurView(context, maxSize, scale);
        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        roundBlurView.setLayoutParams(params);
        roundBlurView.drawRadialBlur(1, size / 2, size / 2, size * 0.1875f, blurredBitmap, bitmap);
        roundBlurView.setVisibility(View.GONE);
        layout.addView(roundBlurView);

        roundView = new RoundView(context, maxSize, scale);
        params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        roundView.setLayoutParams(params);
        roundView.setBound(bounds);
        roundView.drawBlurCircle(size / 2, size / 2, size * 0.1875f);
        roundView.setVisibility(View.GONE);
        layout.addView(roundView);

        // Gives the linear controller its views and bitmaps and loads its animations; this must
        // happen before any touch reaches that controller.
        linearController.prepareLayout(linearBlurView, lineView, bitmap, blurredBitmap);

        // Wire the round controller to its views, bitmaps and animations
        roundController.blurView = roundBlurView;
        roundController.focusView = roundView;
        roundController.overlayBitmap = bitmap;
        roundController.sourceBitmap = blurredBitmap;
        // Loads the same three animation resources the linear controller uses; pinchAnimation is
        // the one setMode starts for the radial blur.
        roundController.showAnimation = AnimationUtils.loadAnimation(roundController.context, R.anim.alpha_in);
        roundController.hideAnimation = AnimationUtils.loadAnimation(roundController.context, R.anim.photo_alpha_out);
        roundController.pinchAnimation = AnimationUtils.loadAnimation(roundController.context, R.anim.photo_alpha_in);
        roundController.setupAnimation(roundController.showAnimation);
        roundController.setupAnimation(roundController.hideAnimation);
        roundController.setupAnimation(roundController.pinchAnimation);
    }

    /**
     * Values other than 0, 1 and 2 only update the field. The null checks always pass after
     * construction, because the constructor sets every field they test.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                if (roundBlurView != null && linearBlurView != null) {
                    roundBlurView.setVisibility(View.GONE);
                    linearBlurView.setVisibility(View.GONE);
                }
                break;
            // Starting photoAlphaIn in state DOWN_TOUCH makes LinearAnimationListener redraw and
            // show the guide line, then fade it out when the animation ends.
            case 1:
                if (roundBlurView != null && linearController != null) {
                    roundBlurView.setVisibility(View.GONE);

                    linearController.blurView.setVisibility(View.VISIBLE);
                    linearController.state = LinearController.DOWN_TOUCH;
                    linearController.lineView.startAnimation(linearController.photoAlphaIn);
                }
                break;
            // Mode 1 on the round controller is the value RoundAnimationListener treats as just
            // shown, so the focus circle appears and then fades in the same way.
            case 2:
                if (linearBlurView != null && roundController != null) {
                    linearBlurView.setVisibility(View.GONE);

                    roundController.blurView.setVisibility(View.VISIBLE);
                    roundController.mode = 1;
                    roundController.focusView.startAnimation(roundController.pinchAnimation);
                }

                break;
        }
    }

    /**
     * Nothing is redrawn here; the controllers pick up the new bitmaps on their next redraw. If
     * either argument is null or any width or height differs, the call does nothing; for example,
     * an 800 x 600 pair replaced by 1600 x 1200 is ignored.
     */
    public void updateBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        // Sync updated bitmaps with existing bitmaps & size to each mode
        if (bitmap != null && bitmap2 != null) {
            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();
            int newWidth2 = bitmap2.getWidth();
            int newHeight2 = bitmap2.getHeight();

            int oldWidth = this.bitmap.getWidth();
            int oldHeight = this.bitmap.getHeight();
            int oldWidth2 = this.blurredBitmap.getWidth();
            int oldHeight2 = this.blurredBitmap.getHeight();


            if ((newWidth == oldWidth) && (newHeight == oldHeight)
                    && (newWidth2 == oldWidth2) && (newHeight2 == oldHeight2)) {
                // only swapped when the sizes are unchanged
                this.bitmap = bitmap;
                this.blurredBitmap = bitmap2;

                if (linearController != null) {
                    linearController.bitmap = bitmap;
                    linearController.blurredBitmap = bitmap2;
                }
                if (roundController != null) {
                    roundController.overlayBitmap = bitmap;
                    roundController.sourceBitmap = bitmap2;
                }
            }
        }
    }
}
