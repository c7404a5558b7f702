/*
 * OkGo file callback for one filter pack, which updates a progress bar and status text during the
 * download. Unlike the background callback it does not unzip. On success it records the downloaded
 * zip's absolute path under key and keeps the file. The error and failure paths clear that
 * preference and detach the dialog's dismiss listener before reporting failure, so the later close
 * does not report it twice.
 */
package app.image.asset;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import com.camera.function.main.ui.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;

public final class FilterDownloadCallback extends FileCallback {
    public final Context context;
    public final String key;
    public final AssetCallback callback;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public FilterDownloadCallback(String url,
                                  String tag,
                                  Context context,
                                  String key,
                                  AssetCallback callback,
                                  Dialog dialog,
                                  MarqueeTextView statusText,
                                  NumberProgressBar progressBar) {
        super(url, tag);
        this.context = context;
        this.key = key;
        this.callback = callback;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> data) {
        OkLogger.printStackTrace(data.getException());
        statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag((Object) key);
        File zip = data.body();
        if (zip != null && zip.exists()) {
            zip.delete();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, null).apply();
        // The dialog is left open with the error text; only its dismiss listener is removed.
        dialog.setOnDismissListener(null);
        if (callback != null) callback.onFailed();
    }

    @Override
    public void onSuccess(Response<File> data) {
        if (data.isSuccessful()) {
            // A null body throws on getAbsolutePath and lands in the catch, which marks the pack
            // not ready.
            try {
                File zip = data.body();
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(key, zip.getAbsolutePath()).apply();
                if (callback != null) callback.onReady();
            } catch (Exception e) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, null).apply();
                dialog.setOnDismissListener(null);
                if (callback != null) callback.onFailed();
            }
            // The dialog is dismissed after the preference write, so FilterDismissListener finds a
            // value and stays quiet on success.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Example: 300 of 1200 bytes is 0.25, so the bar shows 25. The status switches to
        // Downloaded only when the two sizes are equal.
        float fraction = progress.currentSize * 1.0F / progress.totalSize * 1.0F;
        progressBar.setProgress(
                Math.round(fraction * 100)
        );
        if (progress.currentSize == progress.totalSize)statusText.setText("Downloaded"); else statusText.setText("Downloading");
    }

}
