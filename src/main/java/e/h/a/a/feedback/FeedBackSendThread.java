/*
 * Posts the service's current request parameters once with code 1, on its own thread rather than
 * the caller's.
 */
package e.h.a.a.feedback;

import com.camera.function.main.feedback.GetFeedBackService;

public class FeedBackSendThread extends Thread {

    public final GetFeedBackService service;

    public FeedBackSendThread(GetFeedBackService getFeedBackService) {
        this.service = getFeedBackService;
    }

    @Override
    public void run() {
        service.postReply(service.requestParams.toString(), 1);
    }
}
