/*
 * Image-save completion callback bound directly to a GLRender. An error skips all work. A missing
 * activity leads to a "show_review_picture" broadcast; otherwise the activity shows the render's
 * current output file for review.
 */
package app.photo.save;

import android.content.Intent;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;

import app.camera.control.ImageCallback;

public class ReviewPictureCallbackAlt implements ImageCallback {
    public final GLRender render;
    public ReviewPictureCallbackAlt(GLRender render) {
        this.render = render;
    }

    @Override
    public void onComplete(Exception error) {
        if (error != null) {
            return;
        }
        if (GLRender.getActivity(render) == null) {
            CameraApplication.instance.sendBroadcast(new Intent("show_review_picture"));
            return;
        }
        GLRender.getActivity(render).showReviewPicture(GLRender.getOutputFile(render).getAbsolutePath());
    }
}
