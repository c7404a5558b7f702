/*
 * Handles the outcome of one zip download started by DownloadManager.download. On success it
 * unzips the downloaded file into targetDir, deletes the archive, notifies the listener with the
 * group name and flag, and then broadcasts all_download_successful with both values as extras. On
 * error it logs the failure, deletes any partial file and calls the listener's onError; an
 * exception during unpacking also ends in onError.
 */
package app.util;

import android.content.Intent;

import base.util.ScreenUtils;

import java.io.File;

import app.net.download.callback.BaseDownloadTask;
import net.mivetra.ErrorLogger;
import net.sydalor.CallResult;

public class DownloadCallback extends BaseDownloadTask {

    public final DownloadManager manager;
    public final String targetDir;
    public final DownloadManager.DownloadListener listener;
    public final String groupName;
    public final String flag;

    /**
     * destFileDir and destFileName go to the base task, and targetDir is kept separately as the
     * unzip destination.
     */
    public DownloadCallback(final DownloadManager manager, final String destFileDir, final String destFileName, final String targetDir, final DownloadManager.DownloadListener listener, final String groupName, final String flag) {
        super(destFileDir, destFileName);
        this.manager = manager;
        this.targetDir = targetDir;
        this.listener = listener;
        this.groupName = groupName;
        this.flag = flag;
    }

    @Override
    public void onError(final CallResult<File> callResult) {
        ErrorLogger.logError(callResult.error);
        // Any partial file is deleted before the listener hears of the failure.
        final File a = callResult.data;
        if (a != null) {
            if (a.exists()) {
                a.delete();
            }
        }
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    @Override
    public void onSuccess(final CallResult<File> callResult) {
        // When isSuccessful is false, neither listener callback runs and no broadcast is sent.
        if (callResult.isSuccessful()) {
            try {
                final File a = callResult.data;
                // Unzipping comes before the archive is deleted. If it throws, the archive stays
                // on disk, onError runs and no broadcast is sent.
                ScreenUtils.unzip(a.getAbsolutePath(), this.targetDir);
                if (a.exists()) {
                    a.delete();
                }
                if (this.listener != null) {
                    this.listener.onSuccess(this.groupName, this.flag);
                }
                // The broadcast is sent only after the listener's onSuccess has returned.
                final Intent intent = new Intent("all_download_successful");
                intent.putExtra("urlGroupName", this.groupName);
                intent.putExtra("flag", this.flag);
                this.manager.context.sendBroadcast(intent);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                if (this.listener != null) {
                    this.listener.onError();
                }
            }
        }
    }
}
