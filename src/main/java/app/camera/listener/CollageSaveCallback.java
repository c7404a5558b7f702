/*
 * Reports the end of a collage save. On success it opens the review screen for the builder's
 * outputFile, or broadcasts show_review_picture when no activity is attached. A failed save does
 * nothing.
 */
package app.camera.listener;

import android.content.Intent;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.ImageCallback;

public class CollageSaveCallback implements ImageCallback {
    public final CollageBuilder collage;

    public CollageSaveCallback(CollageBuilder collageBuilder) {
        this.collage = collageBuilder;
    }

    @Override
    public void onComplete(Exception error) {
        if (error == null) {
            // outputFile is read at completion time, so it names whichever file the builder
            // assigned last.
            CameraMainActivity mainActivity = collage.activity;
            if (mainActivity != null) {
                mainActivity.openReviewPicture(collage.outputFile.getAbsolutePath());
            } else {
                CameraApplication.instance.sendBroadcast(new Intent("show_review_picture"));
            }
        }
    }
}
