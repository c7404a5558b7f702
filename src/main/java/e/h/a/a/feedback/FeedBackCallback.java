/*
 * Handles the OkGo response to a feedback submission from CameraFeedBackActivity. Each progress
 * callback shows a please-wait toast, and a failure logs the exception and shows a failure toast.
 * On success it shows a confirmation, calls delete() on every entry in the activity's image file
 * list, and finishes the activity. Each toast sits in its own try block, so a toast that fails
 * does not stop the steps that follow.
 */
package e.h.a.a.feedback;

import android.widget.Toast;

import camera.editor.artist.cam.R;
import com.camera.function.main.feedback.CameraFeedBackActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

public class FeedBackCallback extends StringCallback {
    public final CameraFeedBackActivity activity;

    public FeedBackCallback(CameraFeedBackActivity cameraFeedBackActivity) {
        activity = cameraFeedBackActivity;
    }

    @Override
    public void uploadProgress(Progress progress) {
        try {
            me.drakeet.support.toast.ToastCompat.makeText(activity, activity.getResources().getString(R.string.camera_feedback_pleaseWait), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> callResult) {
        OkLogger.printStackTrace(callResult.getException());
        try {
            me.drakeet.support.toast.ToastCompat.makeText(activity, activity.getResources().getString(R.string.camera_feedback_submitFailed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(Response<String> callResult) {
        int i = 0;
        try {
            me.drakeet.support.toast.ToastCompat.makeText(activity, activity.getResources().getString(R.string.camera_feedback_submitSuccess), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CameraFeedBackActivity.getImageFiles(activity).size() > 0) {
            while (i < CameraFeedBackActivity.getImageFiles(activity).size()) {
                // The list is fetched again on each pass, and its entries are not removed, only
                // sent delete().
                CameraFeedBackActivity.getImageFiles(activity).get(i).delete();
                i++;
            }
        }
        activity.finish();
    }
}
