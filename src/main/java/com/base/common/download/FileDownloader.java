package com.base.common.download;

import android.content.Context;

import app.gartavik.ApplyFilterRunnable;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import net.mivetra.ErrorLogger;

import base.util.ScreenUtils;

/**
 * Downloads a filter group's zip into its folder and unpacks it there; the store is told when the
 * group is in place (on its main thread), and the callback when the download stopped without it.
 */
public class FileDownloader {
    public static FileDownloader instance;
    public final Context context;

    /** Told when a download ends without its files. */
    public interface Callback {
        void onDownloadStopped();
    }

    public FileDownloader(Context context) {
        this.context = context;
    }

    public static synchronized FileDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloader(context.getApplicationContext());
        }
        return instance;
    }

    public void download(String url, final String targetDir, final GartaVikActivity.DownloadListener callback, final String title, final String localDir, final GartaVikActivity activity) {
        new GetRequest<File>(url).tag(localDir).execute(new FileCallback(targetDir, localDir + ".zip") {
            @Override
            public void onSuccess(Response<File> response) {
                try {
                    ScreenUtils.unzip(response.body().getAbsolutePath(), targetDir);
                    response.body().delete();
                    activity.runOnUiThread(new ApplyFilterRunnable(callback, title, localDir));
                } catch (Exception e) {
                    callback.onDownloadStopped();
                }
            }

            @Override
            public void onError(Response<File> response) {
                ErrorLogger.logError(response.getException());
                callback.onDownloadStopped();
            }
        });
    }
}
