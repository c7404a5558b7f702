/*
 * Draws a draggable round button as a bitmap centred at (centerX, centerY), starting flush with
 * the left edge at mid-screen height. A down touch inside the bitmap's square swaps in a pressed
 * image. Moves past the touch slop shift the centre and mark a drag. An up without a drag calls
 * the listener. Up and cancel both restore the normal image. radius is taken from the bitmap
 * height and serves as both the hit half-size and the edge margin.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.camera.listener.FloatingButtonClickListener;

public class FloatingCameraButton extends View
{
    /**
     * Position of the down touch in view coordinates; move distances are measured from it.
     */
    public float touchDownX;
    public float touchDownY;
    public Paint paint;
    /**
     * Screen size is read once at construction and used as the drag bounds.
     */
    public int screenWidth;
    public int screenHeight;
    public int touchSlop;
    public float centerX;
    public float centerY;
    public float radius;
    public Bitmap bitmap;
    /**
     * Set once a move passes the slop and cleared on up or cancel; an up while it is set does not
     * count as a click.
     */
    public boolean dragging;
    public FloatingCBClickListener listener;
    public Context context;
    public int imageResId;
    
    public FloatingCameraButton(final Context context, final AttributeSet set) {
        super(context, set);
        this.radius = 0.0f;
        this.dragging = false;
        this.context = context;
        this.initialize();
    }
    
    public FloatingCameraButton(final Context context) {
        super(context);
        this.radius = 0.0f;
        this.dragging = false;
        this.context = context;
        this.initialize();
    }
    
    public FloatingCameraButton(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.radius = 0.0f;
        this.dragging = false;
        this.context = context;
        this.initialize();
    }
    
    /**
     * Paint flag 1 is anti-aliasing. The centre starts at (radius, screenHeight/2), so the
     * bitmap's left edge touches x=0.
     */
    public final void initialize() {
        this.paint = new Paint(1);
        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        this.imageResId = 2131231257;
        this.bitmap = BitmapFactory.decodeResource(this.getResources(), this.imageResId);
        this.radius = this.bitmap.getHeight() / 2;
        final WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        this.centerX = this.radius;
        this.centerY = this.screenHeight / 2;
    }
    
    /**
     * Maps three known normal images to their pressed forms; any other image id gets the last,
     * fallback resource.
     */
    public int getPressedRes() {
        if (this.imageResId == 2131231257) {
            return 2131231258;
        }
        if (this.imageResId == 2131231435) {
            return 2131231440;
        }
        if (this.imageResId == 2131231436) {
            return 2131231437;
        }
        return 2131231510;
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(-65536);
        // Recomputed on each draw, so an image set by setImageResource changes the hit box and
        // drag margins.
        this.radius = this.bitmap.getHeight() / 2;
        canvas.drawBitmap(this.bitmap, this.centerX - this.radius, this.centerY - this.radius, this.paint);
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // A hidden or gone view (visibility not 0) consumes no touches.
        if (this.getVisibility() != 0) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case 0: {
                this.touchDownX = motionEvent.getX();
                this.touchDownY = motionEvent.getY();
                // A down outside the square returns false, so the view does not take the gesture
                // and gets none of its later events.
                if (this.touchDownY < this.centerY - this.radius || this.touchDownY > this.centerY + this.radius) {
                    return false;
                }
                if (this.touchDownX < this.centerX - this.radius || this.touchDownX > this.centerX + this.radius) {
                    return false;
                }
                // After the pressed image is set, the flow falls through to the move code below;
                // at down the point equals touchDown, so no drag starts.
                this.bitmap = BitmapFactory.decodeResource(this.getResources(), this.getPressedRes());
                break;
            }
            case 1: {
                // A drag ends silently; only an up with no drag fires the click.
                if (this.dragging) {
                    this.dragging = false;
                }
                else {
                    ((FloatingButtonClickListener)this.listener).onCameraButtonClick();
                }
                this.bitmap = BitmapFactory.decodeResource(this.getResources(), this.imageResId);
                this.invalidate();
                return true;
            }
            case 2: {
                break;
            }
            // Cancel clears the drag and restores the image without firing a click.
            case 3: {
                this.dragging = false;
                this.bitmap = BitmapFactory.decodeResource(this.getResources(), this.imageResId);
                this.invalidate();
                return true;
            }
            // Any other action just redraws and is consumed.
            default: {
                this.invalidate();
                return true;
            }
        }
        // Down and move: drag the button once the touch passes the slop.
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        // Distance is measured from the down point, so returning within the slop freezes the
        // button though dragging stays true. Each axis moves only while the point stays more than
        // radius from the screen edge: with radius 60 and width 1080, x must lie between 60 and
        // 1020.
        if (Math.abs(x - this.touchDownX) > this.touchSlop || Math.abs(y - this.touchDownY) > this.touchSlop) {
            this.dragging = true;
            if (x > this.radius && x < this.screenWidth - this.radius) {
                this.centerX = x;
            }
            if (y > this.radius && y < this.screenHeight - this.radius) {
                this.centerY = y;
            }
        }
        this.invalidate();
        return true;
    }
    
    /**
     * Sets the normal image; its pressed form comes from getPressedRes.
     */
    public void setImageResource(final int imageResId) {
        this.imageResId = imageResId;
        this.bitmap = BitmapFactory.decodeResource(this.getResources(), imageResId);
        this.invalidate();
    }
    
    public void setOnFloatingCBClickListener(final FloatingCBClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * Receives a click when a touch ends without a drag.
     */
    public interface FloatingCBClickListener
    {
        void onCameraButtonClick();
    }
}
