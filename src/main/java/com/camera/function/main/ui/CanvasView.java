/*
 * Draws a camera-preview overlay on each onDraw: a focus timeout, recording and countdown text, a
 * hint with a ring bitmap, guide grids, face boxes and a tilt level marker. It also sizes itself
 * to a set aspect ratio. Drawing reads the CameraFocusController passed in, its FocusRingRenderer
 * (whose shared paint and bitmaps it reuses) and shared preferences, so each frame reflects
 * current settings. setAspectSize stores a ratio that onMeasure then applies. drawTask can be run
 * directly by runDrawTask, and stopDrawing removes its queued runs from the handler.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.camera.control.CameraManager;
import app.photo.save.CameraFocusController;
import app.camera.listener.CanvasInvalidateRunnable;
import app.camera.listener.FocusRingRenderer;
import app.camera.listener.CommonUtils;

import java.util.Locale;

public class CanvasView extends View
{
    /**
     * Width divided by height, set by setAspectSize; onMeasure divides the measured width by it to
     * get the height.
     */
    public double aspectRatio;
    /**
     * Zero in width or height means no ratio has been set, and onMeasure then keeps the parent's
     * sizes.
     */
    public int width;
    public int height;
    /**
     * Created with no Looper argument, so it posts to the thread that built the view.
     */
    public final Handler handler = new Handler();
    public final Runnable drawTask;
    public final CameraFocusController cameraState;
    
    public CanvasView(final Context context, final CameraFocusController cameraState) {
        super(context);
        this.cameraState = cameraState;
        this.drawTask = new CanvasInvalidateRunnable(this);
    }
    
    // Lets the draw runnable reach the handler it reschedules itself on.
    public static Handler handlerOf(final CanvasView view) {
        return view.handler;
    }
    
    /**
     * Runs the task at once on the calling thread rather than posting it.
     */
    public void runDrawTask() {
        this.drawTask.run();
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        // While the ready flag is set, the method returns before any state is updated or anything
        // is drawn.
        if (this.cameraState.ready) {
            return;
        }
        // A focus attempt still short of state 3 is forced to 3 once it outlasts a timeout. The
        // timeout is 3000 ms when the focus-shoot preference is on (default true) and neither
        // night mode nor logging is set, otherwise 1000 ms.
        if (this.cameraState.focusState != 3) {
            long n;
            if (PreferenceManager.getDefaultSharedPreferences((Context)CameraApplication.instance).getBoolean("preference_photo_focus_shoot", true) && !CameraApplication.isNightMode && !CameraApplication.isLogEnabled) {
                n = 3000L;
            }
            else {
                n = 1000L;
            }
            // A focusStartTime of -1 means no attempt is timed. For example, a start at 10000 with
            // a 3000 ms limit flips state at any draw after 13000.
            if (this.cameraState.focusStartTime != -1L && System.currentTimeMillis() > this.cameraState.focusStartTime + n) {
                this.cameraState.focusState = 3;
            }
        }
        final FocusRingRenderer overlay = this.cameraState.overlay;
        final float density = overlay.activity.getResources().getDisplayMetrics().density;
        // The same view serves as recording indicator and countdown box. Here it is shown (0) with
        // elapsed whole seconds while recording and hidden (8) otherwise.
        final View viewById = overlay.activity.findViewById(2131296997);
        if (overlay.activity.isVideoRecordingActive()) {
            final String formatDuration = CommonUtils.formatDuration(overlay.activity.getCameraController().getElapsedTime() / 1000L);
            ((TextView)overlay.activity.findViewById(2131297534)).setText((CharSequence)formatDuration);
            viewById.setVisibility(0);
        }
        else {
            viewById.setVisibility(8);
        }
        // Runs after the recording branch, so its setVisibility(0) wins over the hide above.
        // overlay.delay limits updates to one per second of wall time. Text shows timeout/1000
        // before timeout drops by 1000, so it reads 10, 9, 8 and so on.
        if (CameraApplication.isNightMode && (CameraApplication.isFirstLaunch || CameraApplication.isOffline)) {
            final View viewById2 = overlay.activity.findViewById(2131296997);
            final TextView textView = (TextView)overlay.activity.findViewById(2131297534);
            viewById2.setVisibility(0);
            if (System.currentTimeMillis() - overlay.delay > 1000L) {
                textView.setText((CharSequence)CommonUtils.formatDuration(overlay.timeout / 1000L));
                overlay.delay = System.currentTimeMillis();
                overlay.timeout -= 1000L;
            }
        }
        else {
            // Leaving the condition resets the count, so the next entry starts again at 10
            // seconds.
            overlay.timeout = 10000L;
        }
        if (!overlay.activity.isMivaVanOn()) {
            overlay.drawFocusRing(canvas);
            overlay.drawContinuousFocus(canvas);
        }
        if (!overlay.activity.isTiltLineShift()) {
            overlay.drawFocusRing(canvas);
            overlay.drawContinuousFocus(canvas);
        }
        final int int1 = PreferenceManager.getDefaultSharedPreferences((Context)overlay.activity).getInt("preference_beauty_facelift_level", 0);
        final int int2 = PreferenceManager.getDefaultSharedPreferences((Context)overlay.activity).getInt("preference_beauty_bigeyes_level", 0);
        // The hint appears only while reviewing a picture with both beauty levels at 0, the
        // debuggable and collecting flags unset and a preview offset of 0.
        if (overlay.activity.isPictureReviewing() && !CameraApplication.isDebuggable && int1 == 0 && int2 == 0 && !CameraApplication.isCollecting && overlay.activity.getPreviewState().previewOffset == 0) {
            final float density2 = overlay.activity.getResources().getDisplayMetrics().density;
            // 13 dp scaled by density, with 0.5 added.
            overlay.paint.setTextSize(0.5f + density2 * 13.0f);
            overlay.paint.setColor(-1);
            final String string = overlay.activity.getResources().getString(2131689634);
            final Rect rect = new Rect();
            overlay.paint.getTextBounds(string, 0, string.length(), rect);
            overlay.paint.setTextAlign(Paint.Align.CENTER);
            canvas.save();
            // Clip spans from the bitmap's top down to 10 px below the text baseline; save/restore
            // keeps it off later drawing. With canvas height 2000, text height 40, bitmap height
            // 100 and dpToPixels giving 39, the band is 811 to 971, the baseline is 961 and the
            // bitmap top is 811.
            canvas.clipRect(0.0f, canvas.getHeight() / 2 - rect.height() - overlay.ringBitmap.getHeight() - 10 - CommonUtils.dpToPixels(CameraApplication.instance, 13.0f), (float)canvas.getWidth(), (float)(canvas.getHeight() / 2 + 10 - CommonUtils.dpToPixels(CameraApplication.instance, 13.0f)));
            canvas.drawText(string, (float)(canvas.getWidth() / 2), (float)(canvas.getHeight() / 2 - CommonUtils.dpToPixels(CameraApplication.instance, 13.0f)), overlay.paint);
            canvas.drawBitmap(overlay.ringBitmap, (float)((canvas.getWidth() - overlay.ringBitmap.getWidth()) / 2), (float)(canvas.getHeight() / 2 - rect.height() - overlay.ringBitmap.getHeight() - 10 - CommonUtils.dpToPixels(CameraApplication.instance, 13.0f)), overlay.paint);
            canvas.restore();
        }
        // Grid choice defaults to none; an unrecognised value draws no grid.
        final String string2 = PreferenceManager.getDefaultSharedPreferences((Context)overlay.activity).getString("preference_grid", "preference_grid_none");
        final float density3 = overlay.activity.getResources().getDisplayMetrics().density;
        if (string2.equals("preference_grid_3x3")) {
            overlay.paint.setColor(-1);
            // Lines end at width-1 or height-1 so they stay on the last pixel row or column.
            canvas.drawLine(canvas.getWidth() / 3.0f, 0.0f, canvas.getWidth() / 3.0f, canvas.getHeight() - 1.0f, overlay.paint);
            canvas.drawLine(2.0f * canvas.getWidth() / 3.0f, 0.0f, 2.0f * canvas.getWidth() / 3.0f, canvas.getHeight() - 1.0f, overlay.paint);
            canvas.drawLine(0.0f, canvas.getHeight() / 3.0f, canvas.getWidth() - 1.0f, canvas.getHeight() / 3.0f, overlay.paint);
            canvas.drawLine(0.0f, 2.0f * canvas.getHeight() / 3.0f, canvas.getWidth() - 1.0f, 2.0f * canvas.getHeight() / 3.0f, overlay.paint);
        }
        else if (string2.equals("preference_grid_2x2")) {
            overlay.paint.setColor(-1);
            canvas.drawLine(canvas.getWidth() / 2.0f, 0.0f, canvas.getWidth() / 2.0f, canvas.getHeight() - 1.0f, overlay.paint);
            canvas.drawLine(0.0f, canvas.getHeight() / 2.0f, canvas.getWidth() - 1.0f, canvas.getHeight() / 2.0f, overlay.paint);
        }
        else if (string2.equals("preference_grid_4x2")) {
            overlay.paint.setColor(-7829368);
            canvas.drawLine(canvas.getWidth() / 4.0f, 0.0f, canvas.getWidth() / 4.0f, canvas.getHeight() - 1.0f, overlay.paint);
            canvas.drawLine(canvas.getWidth() / 2.0f, 0.0f, canvas.getWidth() / 2.0f, canvas.getHeight() - 1.0f, overlay.paint);
            canvas.drawLine(3.0f * canvas.getWidth() / 4.0f, 0.0f, 3.0f * canvas.getWidth() / 4.0f, canvas.getHeight() - 1.0f, overlay.paint);
            canvas.drawLine(0.0f, canvas.getHeight() / 2.0f, canvas.getWidth() - 1.0f, canvas.getHeight() / 2.0f, overlay.paint);
            overlay.paint.setColor(-1);
            // Half-length of the centre cross is 20 dp cut to whole pixels: at density 2.75,
            // (int)55.5 gives 55, so each arm spans 110 px.
            final float n = (float)(int)(0.5f + density3 * 20.0f);
            canvas.drawLine(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f - n, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f + n, overlay.paint);
            canvas.drawLine(canvas.getWidth() / 2.0f - n, canvas.getHeight() / 2.0f, canvas.getWidth() / 2.0f + n, canvas.getHeight() / 2.0f, overlay.paint);
        }
        else if (string2.equals("preference_grid_square")) {
            overlay.paint.setColor(-1);
            // Two horizontal lines bound a centred square as wide as the canvas: on 1080x1920 they
            // fall at y=420 and y=1500. A canvas wider than tall gives a negative offset.
            canvas.drawLine(0.0f, (float)((canvas.getHeight() - canvas.getWidth()) / 2), (float)canvas.getWidth(), (float)((canvas.getHeight() - canvas.getWidth()) / 2), overlay.paint);
            canvas.drawLine(0.0f, (float)((canvas.getHeight() - canvas.getWidth()) / 2 + canvas.getWidth()), (float)canvas.getWidth(), (float)((canvas.getHeight() - canvas.getWidth()) / 2 + canvas.getWidth()), overlay.paint);
        }
        final float density4 = overlay.activity.getResources().getDisplayMetrics().density;
        if (overlay.activity.isTimerRunning()) {
            // Rounds remaining milliseconds up to whole seconds: 1500 ms gives 2, 1 ms gives 1,
            // and 0 or a past end gives 0 or less, so nothing is drawn.
            final long n2 = (overlay.activity.getCountdownEndTime() - System.currentTimeMillis() + 999L) / 1000L;
            final String string3 = "remaining_time: " + n2;
            if (n2 > 0L) {
                overlay.paint.setColor(overlay.activity.getResources().getColor(2131099762));
                overlay.paint.setTextSize(0.5f + density4 * 42.0f);
                overlay.paint.setTextAlign(Paint.Align.CENTER);
                String string4;
                // Under a minute the bare count is shown; otherwise h:mm:ss, so 3725 gives
                // 1:02:05.
                if (n2 < 60L) {
                    string4 = "" + n2;
                }
                else {
                    final int n3 = (int)(n2 % 60L);
                    final int n4 = (int)(n2 / 60L % 60L);
                    string4 = n2 / 60L / 60L + ":" + String.format(Locale.getDefault(), "%02d", n4) + ":" + String.format(Locale.getDefault(), "%02d", n3);
                }
                final Rect rect2 = new Rect();
                overlay.paint.getTextBounds(string4, 0, string4.length(), rect2);
                canvas.save();
                // Clip band runs from the text's height plus 10 px above the centre baseline to 10
                // px below it.
                canvas.clipRect(0, canvas.getHeight() / 2 - rect2.height() - 10, canvas.getWidth(), canvas.getHeight() / 2 + 10);
                canvas.drawText(string4, (float)(canvas.getWidth() / 2), (float)(canvas.getHeight() / 2), overlay.paint);
                canvas.restore();
            }
        }
        final CameraFocusController cameraController = overlay.activity.getCameraController();
        final CameraManager.FaceInfo[] faces = overlay.activity.getCameraController().getFaces();
        // Face boxes are skipped during picture review. Each face's rect is copied into
        // ringBounds, refreshed and mapped through the controller's globalMatrix into view space,
        // and then the clipRect part of dotBitmap is stretched into it.
        if (faces != null && !overlay.activity.isPictureReviewing()) {
            overlay.paint.setColor(overlay.activity.getResources().getColor(2131099762));
            overlay.paint.setStyle(Paint.Style.STROKE);
            for (final CameraManager.FaceInfo faceInfo : faces) {
                try {
                    // Entries with a faceId below 50 are passed over.
                    if (faceInfo.faceId < 50) {
                        continue;
                    }
                    overlay.ringBounds.set(faceInfo.faceRect);
                    cameraController.updateDisplayMatrix();
                    cameraController.globalMatrix.mapRect(overlay.ringBounds);
                    canvas.save();
                    canvas.clipRect(overlay.ringBounds);
                    canvas.drawBitmap(overlay.dotBitmap, overlay.clipRect, overlay.ringBounds, overlay.paint);
                    canvas.restore();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Restores FILL because the renderer's paint is shared with the other drawing steps.
            overlay.paint.setStyle(Paint.Style.FILL);
        }
        final boolean boolean1 = overlay.prefs.getBoolean("preference_straighten", false);
        if (boolean1 && overlay.activity != null) {
            final float density5 = overlay.activity.getResources().getDisplayMetrics().density;
            final int stateValue = overlay.activity.getStateHolder().stateValue;
            // Colour choice depends on whether lastZoomLevel lies within 1 of zero.
            final boolean b = Math.abs(overlay.activity.lastZoomLevel) <= 1.0;
            // n5 is 50 dp rounded. At density 3 it is 150: the circle radius is 75, horizontal
            // arms run from 75 to 300 px out, and vertical arms from 75 to 150.
            final int n5 = (int)(50.0f * density5 + 0.5f);
            double tiltAngle = -overlay.activity.tiltAngle;
            final int rotation2 = overlay.activity.getWindowManager().getDefaultDisplay().getRotation();
            // In display rotations 90 and 270 (values 1 and 3), another 90 degrees are taken off
            // the negated tiltAngle.
            if (rotation2 == 1 || rotation2 == 3) {
                tiltAngle -= 90.0;
            }
            final int n6 = canvas.getWidth() / 2;
            final int n7 = canvas.getHeight() / 2;
            canvas.save();
            // The marker is rotated about the canvas centre; restore at the end undoes the
            // rotation for anything drawn later.
            canvas.rotate((float)tiltAngle, (float)n6, (float)n7);
            overlay.paint.setStyle(Paint.Style.STROKE);
            if (b) {
                overlay.paint.setColor(-256);
            }
            else {
                overlay.paint.setColor(-1);
            }
            overlay.paint.setStrokeWidth(3.0f);
            if (boolean1) {
                canvas.drawLine((float)(n6 - 2 * n5), (float)n7, (float)(n6 - n5 / 2), (float)n7, overlay.paint);
                canvas.drawLine((float)n6, (float)(n7 - n5), (float)n6, (float)(n7 - n5 / 2), overlay.paint);
                canvas.drawCircle((float)n6, (float)n7, (float)(n5 / 2), overlay.paint);
                canvas.drawLine((float)(n6 + n5 / 2), (float)n7, (float)(n6 + 2 * n5), (float)n7, overlay.paint);
                canvas.drawLine((float)n6, (float)(n7 + n5 / 2), (float)n6, (float)(n7 + n5), overlay.paint);
            }
            // Resets alpha and style on the shared paint; the 3 px stroke width set above is left
            // in place.
            overlay.paint.setAlpha(255);
            overlay.paint.setStyle(Paint.Style.FILL);
            canvas.restore();
        }
    }
    
    @Override
    public void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        final int size = View.MeasureSpec.getSize(n);
        final int size2 = View.MeasureSpec.getSize(n2);
        if (this.width == 0 || this.height == 0) {
            this.setMeasuredDimension(size, size2);
        }
        else {
            final double n3 = size;
            final double aspectRatio = this.aspectRatio;
            this.setMeasuredDimension(size, (int)(n3 / aspectRatio));
        }
    }
    
    /**
     * Negative sizes throw. Zeros are accepted: a zero height makes the ratio infinite or NaN, but
     * onMeasure's zero check then skips it. New params (match-parent width, wrap-content height)
     * replace any earlier ones, and requestLayout forces a new measure.
     */
    public void setAspectSize(final int width, final int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.width = width;
        this.height = height;
        final double n = width;
        final double n2 = height;
        this.aspectRatio = n / n2;
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        this.requestLayout();
    }
    
    /**
     * Drops only queued runs of drawTask; a run already in progress is not stopped.
     */
    public void stopDrawing() {
        this.handler.removeCallbacks(this.drawTask);
    }
}
