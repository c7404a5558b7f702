/*
 * Each message advances the dash phase of the draw view's dashed paint, redraws the view and posts
 * another message 50 ms later, so the dashes keep moving.
 */
package app.cutout.ui;

import android.graphics.DashPathEffect;
import android.os.Handler;
import android.os.Message;

import com.jalrevik.DrawView;

/**
 * Animates the dash phase of the draw view's dashed paint.
 */
public class DashAnimationHandler extends Handler {

    public final DrawView drawView;

    public DashAnimationHandler(DrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The value from getMode is used as the phase. At 150 it restarts at 1, so with the +5
        // below it runs 6, 11, … 150 and then wraps.
        if (DrawView.getMode(drawView) >= 150) {
            DrawView.setMode(drawView, 1);
        }
        DrawView.setMode(drawView, DrawView.getMode(drawView) + 5);
        DrawView.getDashedPaint(drawView).setPathEffect(new DashPathEffect(new float[] { 20, 30 },
                DrawView.getMode(drawView)));
        drawView.invalidate();

        // loop every 50ms
        DrawView.getHandler(drawView).sendEmptyMessageDelayed(0, 50);
    }
}
