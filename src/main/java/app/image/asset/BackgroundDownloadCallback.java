/*
 * OkGo file callback for one background pack. While downloading it drives the dialog's progress
 * bar and status text; afterwards it unzips the file into targetDir and records the zip path under
 * prefKey. BackgroundAssets and BackgroundDismissListener read that preference to tell a finished
 * download from an unfinished one. On an error or a failed unzip it clears the preference and
 * detaches the dialog's dismiss listener before reporting failure, so closing the dialog later
 * does not report it again.
 */
package app.image.asset;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import base.util.ScreenUtils;

import com.camera.function.main.ui.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;

public final class BackgroundDownloadCallback extends FileCallback {
    public final String targetDir;
    public final Context context;
    public final String prefKey;
    public final AssetCallback listener;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public BackgroundDownloadCallback(String url,
                                      String tag,
                                      String targetDir,
                                      Context context,
                                      String prefKey,
                                      AssetCallback listener,
                                      Dialog dialog,
                                      MarqueeTextView statusText,
                                      NumberProgressBar progressBar) {
        super(url, tag);
        this.targetDir = targetDir;
        this.context = context;
        this.prefKey = prefKey;
        this.listener = listener;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> data) {
        OkLogger.printStackTrace(data.getException());
        statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag((Object) prefKey);
        // A partially written file is deleted when one exists.
        File zip = data.body();
        if (zip != null && zip.exists()) {
            zip.delete();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, null).apply();
        // The dialog stays open showing the message. Detaching the dismiss listener keeps a later
        // close from calling onFailed a second time.
        dialog.setOnDismissListener(null);
        if (listener != null) listener.onFailed();
    }

    @Override
    public void onSuccess(Response<File> data) {
        // A response that is not successful leaves the dialog, the preference and the listener
        // untouched.
        if (data.isSuccessful()) {
            try {
                File zip = data.body();
                // The unzip runs before the preference is written, so an exception here leaves the
                // pack marked not ready through the catch below.
                ScreenUtils.unzip(zip.getAbsolutePath(), targetDir);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, zip.getAbsolutePath()).apply();
                if (zip.exists()) zip.delete();
                if (listener != null)
                    listener.onReady();
            } catch (Exception e) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, null).apply();
                dialog.setOnDismissListener(null);
                if (listener != null) listener.onFailed();
            }
            try {
                // The dialog is dismissed after the preference is set, so
                // BackgroundDismissListener sees a value on success and stays silent.
                dialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Example: 512 of 2048 bytes gives 0.25, shown as 25. A total of zero makes the float
        // division NaN or infinite instead of throwing.
        float fraction = progress.currentSize * 1.0F / progress.totalSize * 1.0F;
        progressBar.setProgress(
                Math.round(fraction * 100)
        );
        if (progress.currentSize == progress.totalSize)statusText.setText("Downloaded"); else statusText.setText("Downloading");
    }
}
