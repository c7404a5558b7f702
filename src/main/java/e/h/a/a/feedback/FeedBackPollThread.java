/*
 * Polls for feedback replies while the service reports it is running. Each pass reloads the
 * private "cache" preferences and fills the service's shared request parameters with the uid, the
 * product name and the stored "time". It then posts them with code 2 and sleeps for the service's
 * refresh interval.
 */
package e.h.a.a.feedback;

import b.x.ka;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;
import com.camera.function.main.feedback.GetFeedBackService;

import org.json.JSONException;

public class FeedBackPollThread extends Thread {

    public final GetFeedBackService service;

    public FeedBackPollThread(GetFeedBackService getFeedBackService) {
        this.service = getFeedBackService;
    }

    @Override
    public void run() {
        while (GetFeedBackService.isRunning(service)) {
            try {
                GetFeedBackService.setCachePrefs(service, service.getSharedPreferences("cache", 0));
                try {
                    service.requestParams.put("uid", ka.i());
                    service.requestParams.put("product_name", CameraFeedBackMoreActivity.productName);
                    // Defaults to 0 when no time has been stored yet, as on the first poll.
                    service.requestParams.put("time", GetFeedBackService.getCachePrefs(service).getLong("time", 0L));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The parameter object belongs to the service, so this pass rewrites the same keys
                // each time rather than building a new request.
                service.postReply(service.requestParams.toString(), 2);
                Thread.sleep(service.refreshIntervalMs);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}
