package app.image.asset;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import app.util.ScreenUtils;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Download callback for a background pack. It unpacks the zip into targetDir and sets prefKey, or
 * clears prefKey on failure.
 */
public final class BackgroundDownloadCallback extends e.r.a.c.c_2 {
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
    public void a(e.r.a.g.a_2<File> data) {
        // Failure path: the zip is deleted and prefKey cleared, so readiness checks stay false.
        e.r.a.i.a_2.a(data.b);
        statusText.setText("The server is busy, please try later");
        e.r.a.b_2.a_2.a.a((Object) prefKey);
        File zip = data.a;
        if (zip != null && zip.exists()) {
            zip.delete();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, null).apply();
        if (listener != null) listener.onFailed();
    }

    @Override
    public void b(e.r.a.g.a_2<File> data) {
        if (data.a()) {
            try {
                File zip = data.a;
                // Unpacking happens before the key is written, so an unzip that throws leaves the
                // key unset. The stored path is only a marker, since the zip is deleted right
                // after.
                ScreenUtils.unzip(zip.getAbsolutePath(), targetDir);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, zip.getAbsolutePath()).apply();
                if (zip.exists()) zip.delete();
                if (listener != null)
                    listener.onReady();
            } catch (Exception e) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, null).apply();
                if (listener != null) listener.onFailed();
            }
            try {
                // Dismissal comes after the key is written, so a dismiss listener checking the key
                // sees it set.
                dialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void b(Progress progress) {
        // Example: 512 of 2048 bytes gives 0.25, shown as 25. A zero totalSize throws nothing; the
        // float division gives NaN or infinity.
        float fraction = progress.currentSize * 1.0F / progress.totalSize * 1.0F;
        progressBar.setProgress(
                Math.round(fraction * 100)
        );
        if (progress.currentSize == progress.totalSize)statusText.setText("Downloaded"); else statusText.setText("Downloading");
    }
}
