/*
 * Sends the activity's feedback list from a worker thread. A true result from submitFeedback
 * becomes code 100. A false result or any exception becomes code 200. The list is cleared whatever
 * the outcome, and the code goes to the activity's handler, which updates the UI on its own
 * thread.
 */
package e.h.a.a.feedback;

import android.os.Message;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

public class FeedBackSaveThread extends Thread {

    public final CameraFeedBackMoreActivity activity;

    public FeedBackSaveThread(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
        this.activity = cameraFeedBackMoreActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            if (activity.submitFeedback(activity.buildFeedbackJson(CameraFeedBackMoreActivity.getFeedbackList(activity)))) {
                message.what = 100;
            } else {
                message.what = 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String str = "";
            Exception e2 = e;
            String str2 = str + e2;
            message.what = 200;
        } finally {
            // Done in finally, so a failed send can't leave entries that the next attempt would
            // send again.
            CameraFeedBackMoreActivity.getFeedbackList(activity).clear();
        }
        // Sent after the try block, so the handler is told about every outcome, including
        // exceptions.
        CameraFeedBackMoreActivity.getHandler(activity).sendMessage(message);
    }
}
