/*
 * Image-save completion callback bound directly to a GLRender. An error skips all work. With no
 * activity, it broadcasts "show_review_picture" through the application; otherwise it shows the
 * review for the render's current output file.
 */
package app.photo.save;

import android.content.Intent;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;

import app.camera.control.ImageCallback;

public class ReviewPictureCallback implements ImageCallback {
    public final GLRender render;

    public ReviewPictureCallback(GLRender owner) {
        this.render = owner;
    }

    @Override
    public void onComplete(Exception error) {
        if (error != null) {
            return;
        }
        // The broadcast lets the picture be reviewed after the activity is gone.
        if (GLRender.getActivity(render) == null) {
            CameraApplication.instance.sendBroadcast(new Intent("show_review_picture"));
            return;
        }
        GLRender.getActivity(render).showReviewPicture(GLRender.getOutputFile(render).getAbsolutePath());
    }
}
