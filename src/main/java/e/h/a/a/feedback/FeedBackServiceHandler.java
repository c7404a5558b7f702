/*
 * Reacts to the results of the service's requests. Code 1 stops the service when the reply is
 * empty, or otherwise starts a ChatMergeRunnable, which stops the service when it finishes. Code 2
 * broadcasts a non-empty reply as "data". Other codes are ignored.
 */
package e.h.a.a.feedback;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.camera.function.main.feedback.GetFeedBackService;

public class FeedBackServiceHandler extends Handler {

    public final GetFeedBackService service;

    public FeedBackServiceHandler(GetFeedBackService getFeedBackService) {
        this.service = getFeedBackService;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                Intent intent = new Intent(GetFeedBackService.FEEDBACK_UPDATE_ACTION);
                // An empty reply sends no broadcast, so receivers are not asked to parse nothing.
                if (!(service.lastResponse == null || service.lastResponse.equals(""))) {
                    intent.putExtra("data", service.lastResponse);
                    service.sendBroadcast(intent);
                }
            }
        } else if (service.lastResponse == null || service.lastResponse.equals("")) {
            service.stopSelf();
        } else {
            new Thread(new ChatMergeRunnable(this)).start();
        }
    }
}
