/*
 * Runs on a worker thread once the service holds a non-empty reply. It stores ka.b's result for
 * the product's CHATDATA.txt in service.feedbackText and appends ka.p's entries for that text to
 * service.feedbacks. It then puts ka.q's entries for service.lastResponse at the front, turns the
 * list into feedbackArray with ka.a, and passes its string back to ka.b with the same file.
 * Finally it clears the shared list and stops the service.
 */
package e.h.a.a.feedback;

import b.x.ka;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

public class ChatMergeRunnable implements Runnable {

    public final FeedBackServiceHandler owner;

    public ChatMergeRunnable(FeedBackServiceHandler feedBackServiceHandler) {
        this.owner = feedBackServiceHandler;
    }

    @Override
    public synchronized void run() {
        ka.a(ka.c(CameraFeedBackMoreActivity.productName), "CHATDATA.txt");
        this.owner.service.feedbackText = ka.b(ka.c(CameraFeedBackMoreActivity.productName), "CHATDATA.txt");
        if (!(this.owner.service.feedbackText == null || this.owner.service.feedbackText.equals(""))) {
            // Skipped when the stored text is null or empty, so in that case the list holds only
            // the reply's entries.
            this.owner.service.feedbacks.addAll(ka.p(this.owner.service.feedbackText));
        }
        // Index 0 puts the reply's entries ahead of the older ones.
        this.owner.service.feedbacks.addAll(0, ka.q(this.owner.service.lastResponse));
        this.owner.service.feedbackArray = ka.a(this.owner.service.feedbacks);
        ka.b(this.owner.service.feedbackArray.toString(), ka.c(CameraFeedBackMoreActivity.productName), "CHATDATA.txt");
        // The list lives on the service, so clearing it keeps a later merge from counting these
        // entries twice.
        this.owner.service.feedbacks.clear();
        this.owner.service.stopSelf();
    }
}
