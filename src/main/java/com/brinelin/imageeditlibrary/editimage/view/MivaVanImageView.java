/*
 * Shows an image and lets the user place a linear or round blur region on it through a BlurEditor
 * held in shiftController, whose mode field (1 linear, 2 round, 0 cleared) routes touches and
 * picks which blurred bitmap getMivaVanBitmap crops. setActivity should run before
 * setOriginalImage so the loading dialog exists to be shown. setOriginalImage starts a background
 * thread with the preparer runnable, and each setBlurRadius call starts another thread with the
 * updater runnable. The handler and both runnables are built with this view, and the static
 * getters and setters expose its fields to any holder of a view reference. release waits for the
 * load thread, drops pending handler messages and recycles the bitmaps it holds.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brinelin.imageeditlibrary.BaseActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.rating2.SettingsHolder;
import app.crop.MivaVanCallback;
import app.editimage.effect.MivaVanHandler;
import app.editimage.effect.MivaVanPreparer;
import app.editimage.effect.MivaVanUpdater;
import app.mivavan.BlurEditor;
import app.core.common.dialog.LoadingDialog;

public class MivaVanImageView extends AppCompatImageView implements View.OnTouchListener {

    public EditImageActivity activity;
    public Dialog dialog;

    public BlurEditor shiftController;
    public Bitmap sourceBitmap;
    public Bitmap bufferBitmap;
    public Bitmap resultBitmap;
    public Bitmap blurredBitmap;

    /**
     * The handler and both runnables receive this view when the field is initialised, so they
     * exist before any method runs; release clears the handler's queue.
     */
    public Handler handler = new MivaVanHandler(this);
    public Runnable loadRunnable = new MivaVanPreparer(this);
    public Runnable blurRunnable = new MivaVanUpdater(this);
    public Thread loadThread;
    public TouchListener touchListener;

    /**
     * Current blur strength, also readable through the static getBlurRadius; it starts at 5 and
     * resetBlurRadius restores 5.
     */
    public int blurRadius = 5;

    public MivaVanImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOriginalImage(Bitmap bitmap) {
        try {
            // Any exception from showing the dialog, for example when setActivity has not set it,
            // is ignored so loading still goes ahead.
            dialog.show();
        } catch (Exception e) {
        }
        sourceBitmap = bitmap;
        // A null or recycled bitmap is not displayed, but the touch listener and load thread are
        // still set up.
        if (sourceBitmap != null  && !sourceBitmap.isRecycled()) {
            setImageBitmap(sourceBitmap);
        }
        setOnTouchListener(this);
        // The thread is kept in loadThread so release can join it before recycling bitmaps.
        loadThread = new Thread(loadRunnable);
        loadThread.start();
    }

    // Uses the width spec for both dimensions so the view stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public Bitmap getOriginBitmap() {
        // Renders the view at its current size into a new ARGB_4444 bitmap, so the result is what
        // the view draws, not the source bitmap's pixels; before layout the width is zero and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                // The listener is expected to be a MivaVanCallback. Its host panel is hidden
                // while a finger is down and shown again on lift.
                MivaVanCallback callback = (MivaVanCallback) touchListener;
                if ((callback.panel.activity.mivaVanPanel != null) && (callback.panel.activity.mivaVanPanel.getVisibility() == View.VISIBLE)) {
                    callback.panel.activity.mivaVanPanel.setVisibility(View.GONE);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                MivaVanCallback callback = (MivaVanCallback) touchListener;
                if ((callback.panel.activity.mivaVanPanel != null) && (callback.panel.activity.mivaVanPanel.getVisibility() == View.GONE)) {
                    callback.panel.activity.mivaVanPanel.setVisibility(View.VISIBLE);
                }
            }
        }
        // After the panel toggle, every event goes to the controller matching mode: 1 to the
        // linear controller, 2 to the round one; mode 0 or a null controller drops it.
        if (shiftController != null) {
            if (shiftController.mode == 1) {
                shiftController.linearController.handleTouch(event);
            } else if (shiftController.mode == 2) {
                shiftController.roundController.onTouchEvent(event);
            }
        }
        // Consuming the down event keeps the rest of the gesture, including the up that re-shows
        // the panel, coming to this listener.
        return true;
    }

    public void setBlurRadius(int radius) {
        this.blurRadius = radius;
        // Each call starts its own thread running the same blurRunnable, which reads the radius
        // just stored.
        new Thread(blurRunnable).start();
    }

    public void clearShift() {
        if (shiftController != null) {
            // Mode 0 is the cleared state, in which onTouch forwards nothing and getMivaVanBitmap
            // returns null.
            shiftController.setMode(0);
        }
    }

    public void useLinearShift() {
        if (shiftController != null) {
            shiftController.setMode(1);
        }
    }

    public void useRoundShift() {
        if (shiftController != null) {
            shiftController.setMode(2);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing exceptions are ignored, so getOriginBitmap returns whatever was drawn before a
        // failure.
        try {
            super.draw(canvas);
        } catch (Exception e) {
        }
    }

    public void setActivity(EditImageActivity activity) {
        this.activity = activity;
        // The dialog comes from BaseActivity and is cast to LoadingDialog so it can be attached to
        // the activity's bottomContainer.
        dialog = BaseActivity.createDialog(activity);
        ((LoadingDialog) dialog).setContainer(this.activity.bottomContainer);
    }

    public Bitmap getMivaVanBitmap() {
        Bitmap b = null;
        try {
            Bitmap shiftBitmap = null;
            // Only modes 1 and 2 pick a bitmap; any other mode leaves shiftBitmap null and the
            // method returns null.
            if (shiftController.mode == 1) shiftBitmap = this.shiftController.linearBlurView.getLinearShiftBitmap();
            else if (shiftController.mode == 2) shiftBitmap = this.shiftController.roundBlurView.getRoundShiftBitmap();
            RectF rectF = shiftController.bounds;
            String ss = "bitmapBound： " + rectF.toString();
            boolean p = SettingsHolder.enabled;
            int width = (int) rectF.width();
            int height = (int) rectF.height();
            if (shiftBitmap != null  && !shiftBitmap.isRecycled()) {
                int shiftBitmapWidth = shiftBitmap.getWidth();
                int shiftBitmapHeight = shiftBitmap.getHeight();
                String s = "shiftBitmapWidth： " + shiftBitmapWidth;
                boolean p2 = SettingsHolder.enabled;
                String s2 = "shiftBitmapHeight： " + shiftBitmapHeight;
                boolean p3 = SettingsHolder.enabled;
                // Takes a centred crop the size of bounds: for a 1000x800 shift bitmap and 600x400
                // bounds, x is (1000-600)/2 = 200 and y is (800-400)/2 = 200.
                b = Bitmap.createBitmap(shiftBitmap, (shiftBitmapWidth - width) / 2, (shiftBitmapHeight - height) / 2, width, height);
            }
        } catch (Exception e1) {
        }
        // Null is returned when no bitmap is chosen or any step throws, including when
        // shiftController is null.
        return b;
    }

    public void setMivaVanImageViewTouchListener(TouchListener l) {
        this.touchListener = l;
    }

    /**
     * These static getters and setters read or replace the view's fields; the setters return the
     * value they store.
     */
    public static BlurEditor getShiftController(MivaVanImageView view) {
        return view.shiftController;
    }

    public static EditImageActivity getActivity(MivaVanImageView view) {
        return view.activity;
    }

    public static Dialog getDialog(MivaVanImageView view) {
        return view.dialog;
    }

    public static Handler getHandler(MivaVanImageView view) {
        return view.handler;
    }

    public static Bitmap getBufferBitmap(MivaVanImageView view) {
        return view.bufferBitmap;
    }

    public static Bitmap getResultBitmap(MivaVanImageView view) {
        return view.resultBitmap;
    }

    public static BlurEditor setShiftController(MivaVanImageView view, BlurEditor controller) {
        view.shiftController = controller;
        return controller;
    }

    public static Bitmap setBufferBitmap(MivaVanImageView view, Bitmap newBitmap) {
        view.bufferBitmap = newBitmap;
        return newBitmap;
    }

    public static Bitmap setResultBitmap(MivaVanImageView view, Bitmap newBitmap) {
        view.resultBitmap = newBitmap;
        return newBitmap;
    }

    public static int getBlurRadius(MivaVanImageView view) {
        return view.blurRadius;
    }

    public void resetBlurRadius() {
        blurRadius = 5;
    }

    public void release() {
        // Joining first lets the load thread finish before the bitmaps below are recycled; an
        // interrupted join is ignored and release continues.
        if (loadThread != null) {
            try {
                loadThread.join();
            } catch (InterruptedException ie) {
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The source bitmap is only dropped, not recycled.
        if (sourceBitmap != null) {
            sourceBitmap = null;
        }
        if ((blurredBitmap != null) && (!blurredBitmap.isRecycled())) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        if ((bufferBitmap != null)  && (!bufferBitmap.isRecycled())) {
            bufferBitmap.recycle();
            bufferBitmap = null;
        }
        if ((resultBitmap != null) && (!resultBitmap.isRecycled())) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        // The controller's layout is emptied and its two bitmaps recycled, then the controller is
        // dropped, after which the mode methods and onTouch do nothing.
        if (shiftController != null) {
            if (shiftController.layout != null) {
                shiftController.layout.removeAllViews();
                shiftController.layout = null;
            }
            try {
                if ((shiftController.blurredBitmap != null) && (!shiftController.blurredBitmap.isRecycled())) {
                    shiftController.blurredBitmap.recycle();
                    shiftController.blurredBitmap = null;
                }
                if ((shiftController.bitmap != null) && (!shiftController.bitmap.isRecycled())) {
                    shiftController.bitmap.recycle();
                    shiftController.bitmap = null;
                }
            } catch (Exception e) {
            }
            shiftController = null;
        }
        // Detaching the drawable's callback and clearing the background stop them pointing back to
        // this view.
        Drawable d = getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        setBackground(null);
    }

    /**
     * Marker type with no methods; onTouch casts whatever is set here to MivaVanCallback.
     */
    public interface TouchListener {
    }
}
