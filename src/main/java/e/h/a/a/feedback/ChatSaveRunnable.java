/*
 * Passes the string form of the activity's feedback JSON array, together with the product's
 * CHATDATA.txt location, to ka.b. It then sets the activity's array to null, so a later run only
 * sees an array the activity sets again.
 */
package e.h.a.a.feedback;

import b.x.ka;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

import org.json.JSONArray;

public class ChatSaveRunnable implements Runnable {

    public final CameraFeedBackMoreActivity activity;

    public ChatSaveRunnable(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
        this.activity = cameraFeedBackMoreActivity;
    }

    @Override
    public synchronized void run() {
        String productName = CameraFeedBackMoreActivity.productName;
        ka.b(CameraFeedBackMoreActivity.getFeedbackJsonArray(activity).toString(), ka.c(CameraFeedBackMoreActivity.productName), "CHATDATA.txt");
        if (CameraFeedBackMoreActivity.getFeedbackJsonArray(activity) != null) {
            CameraFeedBackMoreActivity.setFeedbackJsonArray(activity, (JSONArray) null);
        }
    }
}
