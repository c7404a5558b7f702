/*
 * Runs on a worker thread. It stores ka.b's result for the product's CHATDATA.txt as the
 * activity's pending text, then sends code 300 to the activity's handler. That handler appends the
 * matching entries on its own thread, so the list is never changed from this worker.
 */
package e.h.a.a.feedback;

import android.os.Message;

import b.x.ka;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

public class FeedBackLoadThread extends Thread {

    public final CameraFeedBackMoreActivity activity;

    public FeedBackLoadThread(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
        this.activity = cameraFeedBackMoreActivity;
    }

    @Override
    public synchronized void run() {
        // ka.a gets the same file location before ka.b runs, and the order of these calls is kept
        // as written.
        ka.a(ka.c(CameraFeedBackMoreActivity.productName), "CHATDATA.txt");
        CameraFeedBackMoreActivity.setPendingText(activity, ka.b(ka.c(CameraFeedBackMoreActivity.productName), "CHATDATA.txt"));
        Message message = new Message();
        message.what = 300;
        CameraFeedBackMoreActivity.getHandler(activity).sendMessage(message);
    }
}
