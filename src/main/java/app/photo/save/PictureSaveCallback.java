/*
 * Runs when a picture save finishes: on success it passes the renderer's output file path to the
 * capture listener, or broadcasts "show_review_picture" when no listener is set; a non-null error
 * does nothing.
 */
package app.photo.save;

import android.content.Intent;

import app.camera.control.ImageCallback;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;

public class PictureSaveCallback implements ImageCallback {
    public final GLRender glRender;

    public PictureSaveCallback(GLRender renderer) {
        this.glRender = renderer;
    }

    @Override
    public void onComplete(Exception error) {
        if (error == null) {
            if (GLRender.getCaptureListener(this.glRender) != null) {
                GLRender.getCaptureListener(this.glRender).showReviewPicture(GLRender.getOutputFile(this.glRender).getAbsolutePath());
            } else {
                CameraApplication.instance.sendBroadcast(new Intent("show_review_picture"));
            }
        }
    }
}
