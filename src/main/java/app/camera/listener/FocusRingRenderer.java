/*
 * Draws the camera focus rings onto a preview canvas. drawFocusRing follows the camera
 * controller's focus state once a shutter time is recorded: it animates the ring radius and tints
 * the ring by state. While focusing with focus-to-shoot on, it also publishes the ring bounds in
 * static fields of the activity, and a delayed ResetFocusTask later zeroes them.
 * drawContinuousFocus draws a separate centred ring that onFocusMoved starts, with focusing and
 * focusStartTime carrying that animation across calls. Both drawing methods only advance when
 * called again on each redraw.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;
import app.photo.save.CameraFocusController;
import app.util.DensityUtil;

/**
 * 对焦界面。
 */

public class FocusRingRenderer {
    public final RectF ringBounds = new RectF();
    public Bitmap ringBitmap;
    public Bitmap dotBitmap;

    public CameraMainActivity activity;

    public long timeout = 10000;

    public long delay = 0;
    /**
     * Created on the thread that builds the renderer, so the reset task runs on that thread's
     * looper.
     */
    public Handler handler = new Handler();
    public Runnable resetTask = new ResetFocusTask(this);

    public Paint paint;
    public Rect clipRect = new Rect();

    public boolean focusing;
    public Bitmap focusIconBitmap;
    public long focusStartTime;
    public SharedPreferences prefs;

    public FocusRingRenderer(CameraMainActivity activity) {
        this.activity = activity;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBitmap = BitmapFactory.decodeResource(activity.getResources(),
                2131231481);
        dotBitmap = BitmapFactory.decodeResource(activity.getResources(),
                2131230996);
        clipRect = new Rect(0, 0, dotBitmap.getWidth(), dotBitmap.getHeight());
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        focusIconBitmap = BitmapFactory.decodeResource(activity.getResources(),
                2131231261);
    }

    public final void drawFocusRing(Canvas canvas) {

        // While focus is disabled, any pending reset is cancelled so it cannot clear the published
        // bounds.
        if (activity.isFocusDisabled()) {
            handler.removeCallbacks(resetTask);
        }

        float scale = activity.getResources().getDisplayMetrics().density;
        CameraFocusController fm = activity.getCameraController();

        // duration stays -1 while no shutter time is recorded, and the check below then draws
        // nothing.
        long duration = -1;
        if (fm.shutterTime != -1)
            duration = System.currentTimeMillis() - fm.shutterTime;
        // Nothing is drawn while the GL renderer's roundController flag is set.
        if (fm.glRender.roundController)
            return;
        if ((fm.focusState == 0
                || fm.isFocusing()
                || fm.focusState == 2) && duration > 0) {
            // At density 2, radius1 is 80.5 px and radius2 is 90.5 px.
            float radius1 = 40 * scale + 0.5f; // from dp to px
            float radius2 = scale * 45 + 0.5f; // from dp to px
            if (duration > 0) {
                final int duration1 = 500;
                // focusPeriod runs from 0 to 2 over the first 500 ms. At 0 ms the radius equals
                // radius2 (90.5), at 250 ms radius1 (80.5), and from 500 ms on it is 2 * 80.5 -
                // 90.5 = 70.5, so the ring keeps shrinking past 40 dp and then holds.
                float focusPeriod = (float) duration / duration1;
                if (focusPeriod > 1.0f)
                    focusPeriod = 1.0f;
                focusPeriod *= 2.0f;
                radius1 = focusPeriod * radius1 + (1.0f - focusPeriod) * radius2;
            }
            if (fm.isFocusing()) {
                paint.setColor(activity.getResources().getColor(
                        2131099768));
            } else if (fm.focusState == 2) {
                paint.setColor(activity.getResources().getColor(
                        2131099767));
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f);
            float centerXf, centerYf;
            // The ring is centred on the touch point when touch focus is set; otherwise it uses
            // the canvas centre, halved as integers.
            if (fm.touchFocusSet) {
                Pair<Integer, Integer> focusPoint = new Pair<Integer, Integer>(
                        fm.touchX, fm.touchY);
                centerXf = focusPoint.first;
                centerYf = focusPoint.second;
            } else {
                centerXf = canvas.getWidth() / 2;
                centerYf = canvas.getHeight() / 2;
            }
            canvas.save();
            float left = centerXf - radius1;
            float top = centerYf - radius1;
            float right = centerXf + radius1;
            float bottom = centerYf + radius1;
            // The clip reaches 10 px past the circle on every side, so the 2 px stroke is not cut
            // off.
            canvas.clipRect(left - 10, top - 10, right + 10, bottom + 10);
            canvas.drawCircle(centerXf, centerYf, radius1, paint);
            canvas.restore();
            // The focus-shoot preference counts as true when it was never stored.
            if (fm.isFocusing() && !activity.isCaptureDisabled() && PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("preference_photo_focus_shoot", true)) {
                int bitPadding = DensityUtil.toPixels(20.0f);
                canvas.drawBitmap(focusIconBitmap, null, new RectF(left + bitPadding, top + bitPadding, right - bitPadding, bottom - bitPadding), paint);
                // The published bounds match the clip rectangle. ResetFocusTask zeroes them again.
                CameraMainActivity.focusLeft = left - 10;
                CameraMainActivity.focusTop = top - 10;
                CameraMainActivity.focusRight = right + 10;
                CameraMainActivity.focusBottom = bottom + 10;
            }
            paint.setStyle(Paint.Style.FILL);
            if (fm.isFocusing()) {
                // The reset fires after 1100 ms, or after 3100 ms when focus-shoot is on and
                // capture is allowed. It is posted again on every call made while focusing.
                long resetTime = 1000 + 100;
                if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean("preference_photo_focus_shoot", true) && !activity.isCaptureDisabled()) {
                    resetTime += 2000;
                }
                handler.postDelayed(resetTask, resetTime);
            }
        }
    }

    public final void drawContinuousFocus(Canvas canvas) {
        // Skipped completely while isMivaVanOn or isTiltLineShift holds, and also when the
        // controller has no camera wrapper.
        if (activity.isMivaVanOn() || activity.isTiltLineShift())
            return;
        CameraManager camera = activity.getCameraController().cameraWrapper;
        float scale = activity.getResources().getDisplayMetrics().density;

        if (camera == null) {
            return;
        }

        if (focusing) {
            long duration = System.currentTimeMillis() - focusStartTime;
            final int duration1 = 500;
            final int duration2 = 200;
            final int totalDuration = duration1 + duration2;
            // The animation lasts 700 ms in total. After that, focusing is cleared so that
            // onFocusMoved can start the next one.
            if (duration > totalDuration) {
                focusing = false;
                return;
            }
            float centerXf, centerYf;
            centerXf = canvas.getWidth() / 2.0f;
            centerYf = canvas.getHeight() / 2.0f;

            float focusPeriod = (float) duration / duration1;
            if (focusPeriod > 1.0f)
                focusPeriod = 1.0f;
            focusPeriod *= 2.0f;
            float radius = focusPeriod * (40 * scale + 0.5f) + (1.0f - focusPeriod) * (scale * 45 + 0.5f);

            // The ring is white (-1) during the 500 ms shrink, then takes a resource colour for
            // the 200 ms hold at the final radius.
            if (duration <= duration1) {
                paint.setColor(-1);
            } else {
                paint.setColor(activity.getResources().getColor(
                        2131099768));
            }
            paint.setStrokeWidth(2f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.save();
            canvas.clipRect(centerXf - radius - 10, centerYf - radius - 10, centerXf + radius + 10, centerYf + radius + 10);
            canvas.drawCircle(centerXf, centerYf, radius, paint);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * 接收监控的焦点。
     */
    public void onFocusMoved(boolean focus) {
        String focusMsg = "onContinuousFocusMove: " + focus;
        // Only a change from idle to true starts the animation. Further true reports while it runs
        // do not restart the clock, and false reports are ignored.
        if (focus && !focusing) {
            focusing = true;
            focusStartTime = System.currentTimeMillis();
        }
    }
}
