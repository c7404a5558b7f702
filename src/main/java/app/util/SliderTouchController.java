package app.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.camera.function.main.ui.module.LineView;

import app.model.FloatPair;
import camera.editor.artist.cam.R;

/**
 * The line (linear tilt-shift) counterpart of RoundViewController: it keeps the sharp band's
 * centre and height, draws them on the LineView and moves the band with a one-finger drag.
 */
public class SliderTouchController {
    public final Context context;
    public LineView lineView;
    public Animation expandAnimation;
    public Animation autoAnimation;
    public Animation hideAnimation;
    /** 1 show, 2 hide, 3 redraw; read by AnimationStateListener. */
    public int animationType;
    public FloatPair center = new FloatPair();
    public FloatPair linePoint = new FloatPair();
    public FloatPair downPoint = new FloatPair();
    public float radius;
    public float lineLength;
    public boolean moved;

    public SliderTouchController(Context context) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.linePoint.offsetX = screenWidth / 2f;
        this.linePoint.offsetY = screenWidth / 2f;
        this.lineLength = screenWidth * 0.2f;
    }

    public void bindLineView(LineView lineView) {
        this.lineView = lineView;
        this.expandAnimation = AnimationUtils.loadAnimation(this.context, R.anim.grassstrip_edge_up_in);
        this.autoAnimation = AnimationUtils.loadAnimation(this.context, R.anim.grassstrip_edge_zoom_in);
        this.hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.grassstrip_edge_out);
        for (Animation animation : new Animation[]{this.expandAnimation, this.autoAnimation, this.hideAnimation}) {
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            animation.setAnimationListener(new AnimationStateListener(this));
        }
    }

    /** Passes the preview's new size on to the line view, as RoundViewController.resize does. */
    public void setLinePosition(int w, int h) {
        this.lineView.recreateBitmap(w, h);
    }

    /** The band with its gradient, shown while it is moved. */
    public void updateLine() {
        this.lineView.drawGradientBand(this.linePoint.offsetX, this.linePoint.offsetY, this.lineLength);
        this.lineView.invalidate();
    }

    /** The band's resting look: two dashed lines. */
    public void refreshLine() {
        this.lineView.drawDashLines(this.linePoint.offsetY, this.lineLength);
        this.lineView.invalidate();
    }

    /** A drag moves the band; returns false while it moves, as RoundViewController does. */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downPoint.offsetX = event.getX();
                this.downPoint.offsetY = event.getY();
                this.moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && this.lineView.getVisibility() == View.VISIBLE) {
                    if (!this.moved) {
                        this.moved = true;
                        this.animationType = 2;
                        this.lineView.startAnimation(this.hideAnimation);
                    }
                    this.linePoint.offsetY += event.getY() - this.downPoint.offsetY;
                    this.downPoint.offsetY = event.getY();
                    updateLine();
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.moved) {
                    this.animationType = 3;
                    this.lineView.startAnimation(this.autoAnimation);
                }
                break;
        }
        return true;
    }
}
