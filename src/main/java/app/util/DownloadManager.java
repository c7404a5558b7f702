/*
 * Shared entry point for downloading zip bundles. getInstance lazily creates one instance, and
 * download reports the start to the listener and then issues a GET request whose result
 * DownloadCallback handles.
 */
package app.util;

import android.content.Context;

import com.lzy.okgo.request.GetRequest;

import java.io.File;

import okhttp3.OkHttpClient;

public class DownloadManager {
    public static DownloadManager instance;
    public final Context context;

    public DownloadManager(Context context) {
        new OkHttpClient.Builder()
            .build();
        this.context = context;
    }

    /**
     * Uses double-checked creation. Only the first caller's context is stored, and contexts passed
     * on later calls are ignored.
     */
    public static DownloadManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void download(String url, String targetDir, DownloadListener listener, String groupName, String flag) {
        if (listener != null) {
            listener.onStart();
        }
        // The request is tagged with flag, and the archive is named flag plus ".zip" inside
        // targetDir. For example, flag "stickers" writes stickers.zip there, which
        // DownloadCallback then unzips into the same directory.
        GetRequest<File> file = new GetRequest<File>(url).tag(flag);
        file.execute(new DownloadCallback(this, targetDir, StringHelper.concat(flag, ".zip"), targetDir, listener, groupName, flag));
    }

    /**
     * onStart is called synchronously inside download; onSuccess or onError arrives later from
     * DownloadCallback.
     */
    public interface DownloadListener {
        void onStart();
        void onSuccess(String groupName, String flag);
        void onError();
    }
}
