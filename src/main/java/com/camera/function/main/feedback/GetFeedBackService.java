/*
 * Runs the feedback exchange for the app as an Android service. Binding starts one
 * FeedBackPollThread, tracked by workerThread and the running flag, and unbinding clears both.
 * Each start command launches a new FeedBackSendThread instead. onCreate builds requestParams from
 * the uid, the product name and the cached "time" stamp, and creates the FeedBackServiceHandler.
 * postReply posts form data to the reply page, keeps the response in lastResponse and signals
 * replyHandler. The static accessors let the helper classes, which receive this service, read
 * running and read or replace cachePrefs.
 */
package com.camera.function.main.feedback;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import b.x.ka;

import e.h.a.a.feedback.FeedBackItem;
import e.h.a.a.feedback.FeedBackPollThread;
import e.h.a.a.feedback.FeedBackSendThread;
import e.h.a.a.feedback.FeedBackServiceHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFeedBackService extends Service {

    /**
     * The product name is appended so the broadcast action is specific to this product.
     */
    public static final String FEEDBACK_UPDATE_ACTION = "feedback.intent.action.UPDATE."
            + CameraFeedBackMoreActivity.productName;
    /**
     * 1000 * 60 * 10 = 600,000 ms, that is 10 minutes.
     */
    public int refreshIntervalMs = 1000 * 60 * 10; // 10分钟
    public JSONArray feedbackArray;
    public List<FeedBackItem> feedbacks;
    public SharedPreferences cachePrefs;
    public Handler replyHandler;

    public Thread workerThread;

    /**
     * Filled once in onCreate with uid, product_name and time.
     */
    public JSONObject requestParams;


    public String feedbackText;
    /**
     * Holds the last line of the body from the most recent postReply call that got HTTP 200.
     */
    public String lastResponse;
    /**
     * 线程自己管理自己的时候使用的一个flag
     */
    public boolean running = false;

    public static boolean isRunning(GetFeedBackService service) {
        return service.running;
    }

    public static SharedPreferences getCachePrefs(GetFeedBackService service) {
        return service.cachePrefs;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A second onBind while a poll thread exists reuses it, so at most one poll thread is
        // started per bind/unbind cycle.
        if (workerThread == null) {
            running = true;
            workerThread = new FeedBackPollThread(this);
            workerThread.start();
        }
        // No IBinder is returned, so binders get no interface to call.
        return null;
    }

    @Override
    public void onCreate() { // 初始化
        super.onCreate();
        feedbackArray = new JSONArray();
        requestParams = new JSONObject();
        feedbacks = new ArrayList<>();
        // This preference file also supplies the "time" stamp below, which defaults to 0 when none
        // has been cached yet.
        cachePrefs = getSharedPreferences("cache", MODE_PRIVATE);
        try {
            requestParams.put("uid", ka.i());
            requestParams.put("product_name", CameraFeedBackMoreActivity.productName);

            // 给他设置一个时间戳
            requestParams.put("time", cachePrefs.getLong("time", 0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is created only once, even if onCreate runs again on the same instance.
        if (replyHandler == null) {
            replyHandler = new FeedBackServiceHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are dropped here, while cachePrefs and requestParams are kept.
        feedbackArray = null;
        feedbacks = null;
        lastResponse = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 调用了这个 然后就去创建一个thread，
        new FeedBackSendThread(this).start();
        // Each start command starts its own send thread, so several quick starts can run sends at
        // the same time.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing workerThread here is what lets the next onBind start a fresh poll thread.
        running = false;
        workerThread = null;
        return super.onUnbind(intent);
    }

    /** A page of the feedback server; the system property feedback.server points it at another machine. */
    public static String address(String page) {
        // Without the property the built-in base is used; for example, address("reply.php") yields
        // that base followed by "/web_feedback_wallpaper/feedback/reply.php".
        return System.getProperty("feedback.server", "http://203.0.113.10:8000") + "/web_feedback_wallpaper/feedback/" + page;
    }

    public static SharedPreferences setCachePrefs(GetFeedBackService service, SharedPreferences prefs) {
        service.cachePrefs = prefs;
        return prefs;
    }


    /**
     * data must already be form-encoded, and type becomes Message.what for replyHandler.
     */
    public boolean postReply(String data, int type) {
        HttpURLConnection http = null;
        OutputStream os = null;
        try {
            URL url = new URL(address("reply.php"));
            http = (HttpURLConnection) url.openConnection();
            // Connecting and reading each get 5 seconds before an IOException ends the call.
            http.setConnectTimeout(5000);

            http.setReadTimeout(5000);

            // 允许接受数据
            http.setDoInput(true);
            // 允许向服务器写数据
            http.setDoOutput(true);
            http.setUseCaches(false);
            http.setRequestMethod("POST");
            http.setRequestProperty("Connection", "Keep-Alive");
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setRequestProperty("Charset", "utf-8");

            http.connect();
            os = http.getOutputStream();
            // getBytes() uses the platform default charset.
            os.write(data.getBytes());
            // Any other status falls through: no message is sent and lastResponse keeps its old
            // value.
            if (http.getResponseCode() == 200) {
                InputStream is = http.getInputStream();
                BufferedReader bf = new BufferedReader(new InputStreamReader(is));
                // Reset to "" first, so an empty body leaves "" and not the previous reply.
                lastResponse = "";
                String result = bf.readLine();
                // 逐行读取，只保留最后一行
                while (result != null) {
                    lastResponse = result;
                    result = bf.readLine();
                }
                is.close();
                os.close();
                http.disconnect();
                // The handler is only told after the whole body has been read.
                Message mess = new Message();
                mess.what = type;
                replyHandler.sendMessage(mess);
                return false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and disconnects on the exception paths as well
            // as after a 200.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (http != null) {
                http.disconnect();
            }
        }
        return false;
    }
}
