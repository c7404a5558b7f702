/*
 * Runs when the HDR JPEG write finishes. On error it does nothing. Otherwise it shows the review
 * picture for the render's current output file, or broadcasts "show_review_picture" through the
 * application when the activity is gone.
 */
package app.photo.save;

import android.content.Intent;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CameraApplication;

import app.camera.control.ImageCallback;

public class HdrResultCallback implements ImageCallback {
    public final HdrBurstCallback owner;

    public HdrResultCallback(HdrBurstCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Exception error) {
        if (error != null) {
            return;
        }
        if (GLRender.getActivity(this.owner.render) == null) {
            CameraApplication.instance.sendBroadcast(new Intent("show_review_picture"));
            return;
        }
        // The output file is read at completion time, so this uses whatever file the render holds
        // at that moment.
        GLRender.getActivity(this.owner.render).showReviewPicture(GLRender.getOutputFile(this.owner.render).getAbsolutePath());
    }
}
