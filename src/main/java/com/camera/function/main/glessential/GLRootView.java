/*
 * Sizes a GL preview surface to the aspect ratio of the frames it shows. setViewSize stores the
 * frame size, asks shouldSpreadHeight whether the preview should fill the height instead of the
 * width, reports the chosen offset to the listener and requests a layout. onMeasure then reads
 * width, height, aspectRatio and spreadHeightEnabled to pick the measured size.
 */
package com.camera.function.main.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import base.util.ScreenUtils;


public class GLRootView extends GLSurfaceView {

    public interface OnSpreadHeightListener {
        void onSpreadHeight(int offset);
    }

    public double aspectRatio;
    public int width, height;

    public OnSpreadHeightListener spreadHeightListener;
    public boolean spreadHeightEnabled = false;
    /**
     * Written only when shouldSpreadHeight returns true, so it keeps its earlier value otherwise;
     * setViewSize then reports 0 instead of it.
     */
    public int spreadOffset = 0;

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLRootView(Context context) {
        super(context);
    }

    public void setViewSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        this.width = width;
        this.height = height;
        aspectRatio = (double) this.width / this.height;
        // Fill the parent's width and wrap the height; the real size comes from onMeasure.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // The flag is set before requestLayout so the next onMeasure already uses it.
        if (shouldSpreadHeight()) {
            spreadHeightEnabled = true;
            if (null != spreadHeightListener) {
                spreadHeightListener.onSpreadHeight(spreadOffset);
            }
        } else {
            spreadHeightEnabled = false;
            if (null != spreadHeightListener) {
                spreadHeightListener.onSpreadHeight(0);
            }
        }

        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Until setViewSize has given a nonzero size, the view keeps whatever size the parent
        // offers.
        if (this.width == 0 || this.height == 0) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }

        if (spreadHeightEnabled) {
            setMeasuredDimension((int) (heightSize * aspectRatio), heightSize);
        } else {
            // Example: a 1080x1920 frame gives aspectRatio 0.5625, so a 1080 px wide spec measures
            // 1080x1920.
            setMeasuredDimension(widthSize, (int) (widthSize / aspectRatio));
        }
    }

    public void setOnSpreadHeightListener(OnSpreadHeightListener listener) {
        this.spreadHeightListener = listener;
    }

    public View getView() {
        return this;
    }

    // Checks whether a roughly 16:9 preview should be stretched against the screen ratio; stores the resulting offset.
    public boolean shouldSpreadHeight() {
        double DECREASE_STEP = 0.05;
        double default_aspect = 1.7777777910232544;
        // Example: a 1080x1920 frame gives 1/0.5625 = 1.777..., inside the 0.05 window; a
        // 2340x1080 screen gives screen_aspect 2.1667, so the offset is (int)(2340*0.5625 -
        // 1080)/2 = 236/2 = 118.
        if (Math.abs(1 / aspectRatio - default_aspect) < DECREASE_STEP) {
            int width = ScreenUtils.getScreenWidth();
            int height = ScreenUtils.getScreenHeight();
            double screen_aspect = (double) width / height;
            if (screen_aspect - default_aspect > DECREASE_STEP) {
                spreadOffset = (int) (width * aspectRatio - height) / 2;
                return true;
            }
        }
        return false;
    }
}
