/*
 * Shows one image full screen, then animates it back toward a thumbnail position when closed.
 * onCreate reads a file path, a Rect and a scale type from the Intent, loads the file with Glide
 * into the pinch view and queues an ImageRevealRunnable on that view with the Rect and scale type.
 * Closing goes through finish(), which fades the background and animates the image toward
 * thumbRect and thumbMatrix; those two fields are filled through the static setters, and the
 * activity only really ends when finishNow() runs. The static accessors give helper objects access
 * to the views, animator and target geometry.
 */
package com.image.singleselector.imageanim;

import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import camera.editor.artist.cam.R;

import base.util.ScreenUtils;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import app.editor.ui.ViewIds;
import app.gesture.CloseOnClickListener;
import app.gesture.ImageRevealRunnable;
import app.editor.ui.gesture.TouchPoint;

public class ImgViewActivity extends AppCompatActivity {

    public ObjectAnimator alphaAnimator;
    public ImagePinchView picView;
    public View backgroundView;
    public RectF thumbRect;
    public Matrix thumbMatrix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imgFile = getIntent().getStringExtra("image_file");
        Rect mEndBounds=getIntent().getParcelableExtra("rect");
        // The Rect and scale type are not used in this method except to hand them to the runnable
        // posted below.
        ImageView.ScaleType xAxisScale = (ImageView.ScaleType) this.getIntent().getSerializableExtra("scaleType");
        setContentView(R.layout.activity_img_view );

        picView =  findViewById(ViewIds.pic);
        backgroundView = findViewById(ViewIds.background);

        // From Android Q the path is turned into a content Uri before loading; older versions load
        // the path directly. Both branches skip the memory and disk caches and turn off Glide's
        // animation, so the image appears at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BitmapTypeRequest request = Glide.with(this).load(ScreenUtils.getContentUri(this,imgFile)).asBitmap();
            request.skipMemoryCache(true);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.dontAnimate();
            request.into(picView);
        }else {
            BitmapTypeRequest request = Glide.with(this).load(imgFile).asBitmap();
            request.skipMemoryCache(true);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.dontAnimate();
            request.into(picView);
        }
        // Posted so it runs later on the UI thread rather than inside onCreate.
        picView.post(new ImageRevealRunnable(this,mEndBounds,xAxisScale));

        if (picView!=null) picView.setOnClickListener(new CloseOnClickListener(this));

    }

    @Override
    public void finish() {

        // A second finish() call during the 200 ms fade is ignored, so the close animation starts
        // only once.
        if (alphaAnimator != null && alphaAnimator.isRunning()) return;

        // Fades from the background's current alpha rather than from 1, ending at fully
        // transparent.
        alphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", backgroundView.getAlpha(), 0);
        alphaAnimator.setDuration(200);
        alphaAnimator.addListener(new TouchPoint(this));
        alphaAnimator.start();

        if (picView != null) {
            // Both image animations use the same 200 ms as the fade, so the image reaches the
            // thumbnail geometry as the background disappears.
            picView.animateToRect(thumbRect, 200);
            picView.animateToMatrix(thumbMatrix, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired with onResume and onPause, so each visible period is
        // recorded once.
        MobclickAgent.onPageStart("ImgViewActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImgViewActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (picView != null) {
            // Detaching the drawable's callback and dropping the view reference stop the drawable
            // from holding the view after destruction.
            Drawable drawable = picView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            picView.setBackground(null);
            picView = null;
        }
    }

    /** Ends the activity once the closing fade is over (finish() itself only starts the fade). */
    public void finishNow() {
        super.finish();
        // Passing zero for both transition animations means the system adds no exit animation on
        // top of the custom fade.
        overridePendingTransition(0, 0);
    }

    public static ImagePinchView getPicView(ImgViewActivity activity) {
        return activity.picView;
    }

    public static View getBackgroundView(ImgViewActivity activity) {
        return activity.backgroundView;
    }

    public static ObjectAnimator getAlphaAnimator(ImgViewActivity activity) {
        return activity.alphaAnimator;
    }

    public static void setAlphaAnimator(ImgViewActivity activity, ObjectAnimator animator) {
        activity.alphaAnimator = animator;
    }

    public static RectF getThumbRect(ImgViewActivity activity) {
        return activity.thumbRect;
    }

    public static void setThumbRect(ImgViewActivity activity, RectF rect) {
        activity.thumbRect = rect;
    }

    public static Matrix getThumbMatrix(ImgViewActivity activity) {
        return activity.thumbMatrix;
    }

    public static void setThumbMatrix(ImgViewActivity activity, Matrix matrix) {
        activity.thumbMatrix = matrix;
    }
}
