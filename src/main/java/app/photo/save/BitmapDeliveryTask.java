/*
 * Runnable that hands its bitmap to the renderer's capture listener with onBitmapCaptured when
 * run, and does nothing if no listener is set.
 */
package app.photo.save;

import android.graphics.Bitmap;

import com.camera.function.main.glessential.GLRender;

public class BitmapDeliveryTask implements Runnable {
    public final GLRender glRender;
    public final Bitmap bitmap;

    public BitmapDeliveryTask(GLRender renderer, Bitmap bitmap) {
        this.glRender = renderer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (GLRender.getCaptureListener(glRender) != null) {
            GLRender.getCaptureListener(glRender).onBitmapCaptured(this.bitmap);
        }
    }
}
