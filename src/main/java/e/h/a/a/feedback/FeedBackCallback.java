package e.h.a.a.feedback;

import android.widget.Toast;

import camera.editor.artist.cam.R;
import com.camera.function.main.feedback.CameraFeedBackActivity;
import com.lzy.okgo.model.Progress;

public class FeedBackCallback extends e.r.a.c.d_2 {
    public final CameraFeedBackActivity activity;

    /**
     * Reports submission progress and results as toasts on the given activity.
     */
    public FeedBackCallback(CameraFeedBackActivity cameraFeedBackActivity) {
        activity = cameraFeedBackActivity;
    }

    @Override
    public void a(Progress progress) {
        try {
            // Toast failures are only logged, so a failure to show the message never propagates
            // out of the callback.
            e.p.a.f.c_2.makeText(activity, activity.getResources().getString(R.string.camera_feedback_pleaseWait), Toast.LENGTH_SHORT).a.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(e.r.a.g.a_2<String> callResult) {
        e.r.a.i.a_2.a(callResult.b);
        try {
            e.p.a.f.c_2.makeText(activity, activity.getResources().getString(R.string.camera_feedback_submitFailed), Toast.LENGTH_SHORT).a.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void b(e.r.a.g.a_2<String> callResult) {
        int i = 0;
        try {
            e.p.a.f.c_2.makeText(activity, activity.getResources().getString(R.string.camera_feedback_submitSuccess), Toast.LENGTH_SHORT).a.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deletes each attached image file before closing. delete() results are ignored, and the
        // list itself is left unchanged.
        if (CameraFeedBackActivity.getImageFiles(activity).size() > 0) {
            while (i < CameraFeedBackActivity.getImageFiles(activity).size()) {
                CameraFeedBackActivity.getImageFiles(activity).get(i).delete();
                i++;
            }
        }
        activity.finish();
    }
}
